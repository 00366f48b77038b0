/**
 * Builds a slide Theme with the given duration in milliseconds and direction.
 */
public final class ThemeFactory {
    public static Theme create(int durationMillis, boolean forward) {
        return new Theme(durationMillis, forward);
    }
}
