/*
 * Resuming from pause through the emulator should show the browser canvas, and its back command
 * should return to the main screen. When useLastPage is set, the screen showing before the pause
 * should stay instead.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class AppControllerTest {

    @Before
    public void startOnTheMainScreen() {
        Phone.start();
        Phone.choose("OK");
    }

    @Test
    public void resumeShowsTheBrowserCanvasAndBackReturns() {
        Phone.pauseAndResume();
        assertSame(WebClient.instance.browserCanvas, Phone.current());
        Phone.choose(WebClient.buttonLabels[4]);
        assertSame(WebClient.mainScreen, Phone.current());
    }

    @Test
    public void resumeWithUseLastPageKeepsTheScreenThatWasShowing() {
        ActionMenu list = Phone.openShortcuts();
        WebClient.instance.useLastPage = true;
        Phone.pauseAndResume();
        assertSame(list, Phone.current());
    }
}
