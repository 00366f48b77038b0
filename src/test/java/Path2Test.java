/*
 * Walks the Restaurants route with taps and keys, from main category through sub and sub sub
 * categories to companies and contacts, then calls the only contact. Each level's items are
 * checked, and backAndAgain reopens the same entry so that the rebuilt form is checked too. The
 * call is seen as the text of a host message caught by a listener registered first, and afterwards
 * only ExpireDate is left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Every other sub category goes through NameListThread, loadCompanyList and ItemListThread.
 */
public class Path2Test {
    @Test
    public void browsesToAContactAndCallsIt() throws Exception {
        Host.start();
        String[] requests = Host.watchHostRequests();
        Form main = Host.waitFor("Main Category", null);
        Host.tapFirstItem();
        Form sub = Host.waitFor(" ", main);
        assertEquals("Pizza, Seafood", Host.listed());
        sub = Host.backAndAgain(main, Host.LEFT_SOFT);

        Host.press(Host.FIRE);
        Form subSub2 = Host.waitFor(" ", sub);
        assertEquals("Delivery, Dine In", Host.listed());
        subSub2 = Host.backAndAgain(sub, Host.LEFT_SOFT);

        // the star image is as wide as 8 px a star
        Host.press(Host.FIRE);
        Form companies = Host.waitFor(" ", subSub2);
        assertEquals("Luigi's Pizzeria 40, Napoli Express 24", Host.listed());
        // Back shows the same sub sub category form object, and down then opens the companies of
        // the second entry.
        Host.press(Host.LEFT_SOFT);
        assertSame(subSub2, Display.getInstance().getCurrent());
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        companies = Host.waitFor(" ", subSub2);
        assertEquals("Slice House 16, Crust Corner 8", Host.listed());

        Host.tapFirstItem();
        Form contacts = Host.waitFor(" ", companies);
        assertEquals("Counter 5550701 16", Host.listed());
        Label header = (Label) ((Container) ((Container) contacts.getComponentAt(1)).getComponentAt(0)).getComponentAt(0);
        assertEquals("Slice House", header.getText());
        assertTrue(header.isTicking());
        Host.backAndAgain(companies, Host.RIGHT_SOFT);

        Host.press(Host.LEFT_SOFT);
        assertTrue(Host.awaitRequest(requests).endsWith(" tel:5550701"));
        Host.assertOnlyExpireDateLeft();
    }
}
