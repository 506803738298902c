/*
 * After a run on fresh record-store files, a restart should open with the first-open flag false,
 * straight on the main screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PreferencesTest {

    @Test
    public void afterAnExitTheProgramOpensStraightOnTheMainScreen() {
        Phone.startWithFiles();
        assertTrue(WebClient.instance.firstTimeOpen);
        Phone.restart();
        assertFalse(WebClient.instance.firstTimeOpen);
        assertSame(WebClient.mainScreen, Phone.current());
    }
}
