/*
 * Drives the shortcut list through the emulator. Each test starts a new in-memory process and
 * opens the list from the main screen. The tests check the strings paint draws and how key
 * presses, taps and drags move the selection. They also check how a pressed key is reassigned
 * between rows, and that save and cancel return to the main screen.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

public class ShortcutScreenTest {

    private ActionMenu menu;
    private int rowHeight;

    @Before
    public void openTheList() {
        Phone.start();
        menu = Phone.openShortcuts();
        // The tests take a row to be the main screen font height plus 1 pixel. The page size and
        // tap positions below are derived from it.
        rowHeight = WebClient.mainScreen.font.getHeight() + 1;
    }

    private int selected() throws Exception {
        // selectedIndex is private, so it is read by reflection, and renaming that field breaks
        // these tests.
        Field field = ActionMenu.class.getDeclaredField("selectedIndex");
        field.setAccessible(true);
        return field.getInt(menu);
    }

    private void press(int gameAction) {
        Phone.press(menu.getKeyCode(gameAction));
    }

    @Test
    public void listsEveryActionWithItsKey() {
        assertEquals(32, ActionMenu.items.length);
        final Vector drawn = new Vector();
        // Records each drawn string followed by its x, so the element after a string is its x;
        // colours and fills are ignored.
        Graphics recorder = new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                drawn.addElement(text);
                drawn.addElement(new Integer(x));
            }
            public void setColor(int rgb) {
            }
            public void setFont(Font font) {
            }
            public void fillRect(int x, int y, int width, int height) {
            }
        };
        menu.paint(recorder);
        assertEquals(0, drawn.indexOf("0"));
        assertEquals(" Bắt đầu trang", drawn.elementAt(2));
        // '#' then '0': two boxes, the second to the right of the first, then the label.
        int pair = drawn.indexOf("#");
        assertEquals("0", drawn.elementAt(pair + 2));
        assertTrue(((Integer) drawn.elementAt(pair + 3)).intValue() > ((Integer) drawn.elementAt(pair + 1)).intValue());
        assertEquals(" Nhập địa chỉ mới", drawn.elementAt(pair + 4));

        // UP from row 0 wraps to the last row, so the repaint shows the end of the list.
        press(Canvas.UP);
        drawn.removeAllElements();
        menu.paint(recorder);
        int empty = drawn.indexOf("Trống");
        assertEquals(" Cài đặt cơ bản ", drawn.elementAt(empty + 2));
    }

    @Test
    public void movesStepWrapAndPage() throws Exception {
        press(Canvas.DOWN);
        assertEquals(1, selected());
        press(Canvas.UP);
        press(Canvas.UP);
        assertEquals(31, selected());
        press(Canvas.DOWN);
        assertEquals(0, selected());

        // Paging moves by the whole rows that fit in the canvas. For example, a 300-pixel canvas
        // with 20-pixel rows gives a page of 15.
        int page = menu.getHeight() / rowHeight;
        press(Canvas.RIGHT);
        assertEquals(page, selected());
        press(Canvas.LEFT);
        assertEquals(0, selected());

        // A tap one pixel into the fourth row selects row 3.
        Phone.host().pointerPressed(10, 3 * rowHeight + 1);
        Phone.host().pointerReleased(10, 3 * rowHeight + 1);
        Phone.settle();
        assertEquals(3, selected());

        // Dragging down 40 pixels leaves the selection on the first row of the next page, not on a
        // tapped row.
        Phone.host().pointerPressed(10, 20);
        Phone.host().pointerDragged(10, 60);
        Phone.host().pointerReleased(10, 60);
        Phone.settle();
        assertEquals(page, selected());

        // The last page ends above the bottom of the screen: a tap there keeps the selection.
        press(Canvas.LEFT);
        press(Canvas.LEFT);
        int lastPage = selected();
        Phone.host().pointerPressed(10, menu.getHeight() - 1);
        Phone.host().pointerReleased(10, menu.getHeight() - 1);
        Phone.settle();
        assertEquals(lastPage, selected());
    }

    @Test
    public void aKeyThatAnotherRowHoldsSwapsTheKeys() {
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        // Row 2 takes '5', and row 5, which held '5', takes '2', so no key is held by two rows.
        Phone.press(Canvas.KEY_NUM5);
        assertEquals('5', Phone.key(2));
        assertEquals('2', Phone.key(5));

        Phone.press(Canvas.KEY_POUND);
        Phone.press(Canvas.KEY_NUM1);
        assertEquals(-1049, Phone.key(2));
        assertEquals('5', Phone.key(12));

        Phone.press('a');
        assertEquals(-1049, Phone.key(2));
        assertEquals("Thêm thẻ mới ", ActionMenu.getItemLabel((short) '5'));
    }

    @Test
    public void okAndCancelComeBackToTheMainScreen() {
        Phone.choose(WebClient.buttonLabels[2]);
        assertEquals("Lưu thành công!", ((Alert) Phone.current()).getString());
        Phone.choose("OK");
        assertSame(WebClient.mainScreen, Phone.current());

        Phone.openShortcuts();
        Phone.choose(WebClient.buttonLabels[7]);
        assertSame(WebClient.mainScreen, Phone.current());
    }
}
