/*
 * Checks through the emulator how shortcut keys are saved. Save keeps a swap across a restart on
 * files, and cancel drops swaps made since the last save. Restoring the defaults writes them at
 * once, and look-ups by key follow whatever keys are assigned.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StateStoreTest {

    private static final String SAVE = WebClient.buttonLabels[2];
    private static final String CANCEL = WebClient.buttonLabels[7];

    /** In a freshly opened list row 0 is selected: '1' swaps the keys of rows 0 and 1. */
    private static void swapFirstTwoRows() {
        Phone.openShortcuts();
        Phone.press(Canvas.KEY_NUM1);
    }

    @Test
    public void savedKeysComeBackAfterARestart() {
        Phone.startWithFiles();
        swapFirstTwoRows();
        Phone.choose(SAVE);
        Phone.restart();
        Phone.openShortcuts();
        assertEquals('1', Phone.key(0));
        assertEquals('0', Phone.key(1));
        // After the swap, key '0' is found on the row with action code 49, the code that key '1'
        // gives before any swap.
        assertEquals(49, ActionMenu.findItemCode('0', false));
    }

    @Test
    public void cancelDiscardsTheSwapsSinceTheLastSave() {
        Phone.start();
        swapFirstTwoRows();
        Phone.choose(CANCEL);
        assertEquals('0', Phone.key(0));

        swapFirstTwoRows();
        Phone.choose(SAVE);
        Phone.openShortcuts();
        // With row 0 selected, '2' swaps rows 0 and 2. Cancel must then bring back the saved
        // state, in which row 0 holds '1' and row 2 keeps '2'.
        Phone.press(Canvas.KEY_NUM2);
        Phone.choose(CANCEL);
        assertEquals('1', Phone.key(0));
        assertEquals('2', Phone.key(2));
    }

    @Test
    public void restoringTheDefaultsSavesThemAtOnce() {
        Phone.start();
        swapFirstTwoRows();
        Phone.choose(SAVE);
        Phone.openShortcuts();
        Phone.choose(WebClient.shortcutMessages[0]);
        Phone.choose(CANCEL);
        assertEquals('0', Phone.key(0));

        swapFirstTwoRows();
        Phone.choose(SAVE);
        ActionMenu.reload();
        StateStore.load();
        assertEquals('0', Phone.key(0));
    }

    @Test
    public void lookUpsFollowTheAssignedKeys() {
        Phone.start();
        ActionMenu.ensureLoaded();
        assertEquals(49, ActionMenu.findItemCode('1', false));
        assertEquals(-1002, ActionMenu.findItemCode('1', true));
        assertEquals(-9999, ActionMenu.findItemCode('a', false));
        assertArrayEquals(new char[] {'0'}, ActionMenu.mapKeyToChars((short) 1));
        // Action code 2 maps to two chars, '#' then '0', the same pair the list draws as two
        // boxes.
        assertArrayEquals(new char[] {'#', '0'}, ActionMenu.mapKeyToChars((short) 2));
        assertNull(ActionMenu.mapKeyToChars((short) -100));
        assertNull(ActionMenu.mapKeyToChars((short) 3));
        assertEquals("Cài đặt cơ bản ", ActionMenu.getItemLabel((short) -1111));
        assertNull(ActionMenu.getItemLabel((short) 'a'));

        swapFirstTwoRows();
        Phone.choose(SAVE);
        assertEquals(48, ActionMenu.findItemCode('1', false));
        assertArrayEquals(new char[] {'1'}, ActionMenu.mapKeyToChars((short) 1));
        assertEquals("Trình đơn nhanh ", ActionMenu.getItemLabel((short) '0'));
    }
}
