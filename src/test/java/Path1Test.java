/*
 * Walks one route through the directory as a user would, from main category through a sub
 * category, two sub sub levels, companies and contacts, to calling a contact. At each level it
 * checks the listed items and uses backAndAgain to leave and reopen the same entry, keeping the
 * new form that call returns. The call is caught as the text of a host message by a listener set
 * up before the walk, and afterwards only ExpireDate is left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Sub categories 202, 208, 502, 603 and 504 go through SubCategoryLoader and ItemSearchThread.
 */
public class Path1Test {
    @Test
    public void browsesToAContactAndCallsIt() throws Exception {
        Host.start();
        String[] requests = Host.watchHostRequests();
        Form main = Host.waitFor("Main Category", null);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Form sub = Host.waitFor(" ", main);
        assertEquals("Plumbing, Roofing", Host.listed());

        Host.tapFirstItem();
        Form subSub1 = Host.waitFor(" ", sub);
        assertEquals("Plumbers, Pipe Suppliers", Host.listed());
        subSub1 = Host.backAndAgain(sub, Host.LEFT_SOFT);

        Host.press(Host.FIRE);
        Form subSub11 = Host.waitFor(" ", subSub1);
        assertEquals("Emergency Plumbing, Drain Cleaning", Host.listed());
        subSub11 = Host.backAndAgain(subSub1, Host.LEFT_SOFT);

        // the star image is as wide as 8 px a star
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Form companies = Host.waitFor(" ", subSub11);
        // With 8 px a star, Drain Kings thus shows one star, Flow Masters three and Quiet Pipes
        // two.
        assertEquals("Drain Kings 8, Flow Masters 24, Quiet Pipes 16", Host.listed());
        Host.press(Host.LEFT_SOFT);
        assertSame(subSub11, Display.getInstance().getCurrent());
        // Back keeps the old form and its selection on the second entry, so up returns to the
        // first.
        Host.press(Host.UP);
        Host.press(Host.FIRE);
        companies = Host.waitFor(" ", subSub11);
        assertEquals("Ace Plumbing 40, Pipe Pros 32", Host.listed());

        Host.press(Host.FIRE);
        Form contacts = Host.waitFor(" ", companies);
        assertEquals("Front Desk 5550101 40, Night Line 5550102 40", Host.listed());
        Label header = (Label) ((Container) ((Container) contacts.getComponentAt(1)).getComponentAt(0)).getComponentAt(0);
        assertEquals("Ace Plumbing", header.getText());
        assertTrue(header.isTicking());
        Host.backAndAgain(companies, Host.RIGHT_SOFT);

        Host.press(Host.DOWN);
        Host.press(Host.LEFT_SOFT);
        assertTrue(Host.awaitRequest(requests).endsWith(" tel:5550102"));
        Host.assertOnlyExpireDateLeft();
    }
}
