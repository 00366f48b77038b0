/**
 * Callback that receives one string through handle.
 */
public interface StringHandler {
    void handle(String text);
}
