/*
 * A first start should show the opening alert, and OK should then lead to the main screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartShowsTheOpeningAlertThenTheMainScreen() {
        Phone.start();
        assertTrue(WebClient.instance.firstTimeOpen);
        Alert opening = (Alert) Phone.current();
        assertEquals(WebClient.setupMessages[12], opening.getString());
        Phone.choose("OK");
        assertSame(WebClient.mainScreen, Phone.current());
    }
}
