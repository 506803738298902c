/*
 * Lets the user rebind the keys that trigger browser actions, and answers key-to-action lookups
 * for the rest of the program. The shared static table items holds one {label, short[]{action
 * code, bound key}} pair per action. ensureLoaded fills it with defaults and then calls
 * StateStore.load. findItemCode, getItemLabel and mapKeyToChars read that table. On the canvas,
 * the selected row swaps its key with whichever row owns a pressed key. A '#' press arms a prefix,
 * so the next key is stored as -(code + 1000). OK saves and returns, HELP restores the defaults,
 * and CANCEL reloads stored state.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Obrazovka pro přiřazení kláves jednotlivým akcím prohlížeče.
 */
public final class ActionMenu extends Canvas implements CommandListener {

    private Display display;
    /**
     * Screen to return to, and the source of the font used for every row.
     */
    private BrowserScreen returnScreen;
    private int selectedIndex = 0;
    /**
     * Pixel offset of the list's top edge; paint subtracts it from each row's y, and clampScroll
     * and pageScroll keep the selected row visible.
     */
    private int scrollOffset = 0;
    private Font menuFont = null;
    private int rowHeight = 0;
    /**
     * Set by a lone '#' press and cleared by the next key; while set, the next character key is
     * matched in its prefixed form.
     */
    private boolean hashArmed = false;
    private long hashPressTime;

    /**
     * Shared by every instance and by the static lookups, and stays null until ensureLoaded runs.
     * Each element is an Object[] holding a String label and a short[] of {action code, bound
     * key}.
     */
    public static Object[] items = null;

    /**
     * Set by any pointer drag and cleared on release; pointerReleased uses it to tell a swipe from
     * a tap.
     */
    private boolean dragging = false;
    private int pointerStartY = 0;

    /*
     * mapování: [kód akce položky, identifikátor]
     */
    private static short[][] keyCodeMap = {
        { 48, 1 },   // 0
        { -1001, 2 },
        { -1003, 4 },
        { -1006, 5 },
        { 42, 14 },  // *
        { 57, 11 },  // 9
        { 55, 12 },  // 7
        { -1005, 13 },
        { -1004, 22 },
        { -1007, 24 },
        { -1009, 30 },
        { -1015, 33 },
        { -1008, 44 },
        { -1017, 45 },
        { -1013, -100 },
        { 49, 102 },  // 1
        { 51, 21 }    // 3
    };

    /**
     * ensureLoaded must run before rowHeight and paint use items. The row height is the font
     * height plus one pixel of spacing.
     */
    public ActionMenu(Display display, BrowserScreen returnScreen) {
        this.display = display;
        this.returnScreen = returnScreen;
        ActionMenu.ensureLoaded();
        this.menuFont = this.returnScreen.font;
        this.rowHeight = this.menuFont.getHeight() + 1;
        setFullScreenMode(false);

        addCommand(new Command(WebClient.buttonLabels[2],   Command.OK, 1));
        addCommand(new Command(WebClient.shortcutMessages[0], Command.HELP, 1));
        addCommand(new Command(WebClient.buttonLabels[7], Command.CANCEL, 2));
        setCommandListener(this);
    }

    /**
     * Pokud položky ještě nejsou vytvořeny, vytvoří výchozí a načte uložený stav.
     */
    public static void ensureLoaded() {
        // Runs only while items is null, so defaults are built and the saved state is loaded once
        // per table. reload and the HELP command rebuild the table directly instead.
        if (ActionMenu.items == null) {
            ActionMenu.buildItems();
            StateStore.load();
        }
    }

    /**
     * Vytvoří výchozí položky nabídky.
     * {popisek, {kód akce, přiřazená klávesa}}
     */
    private static void buildItems() {
        // Default keys: digits and '*' are bound to their own character code. The prefixed entries
        // use -(code + 1000), for example -1048 for '#' followed by '0'. -1111 marks an action
        // with no key.
        Vector tempItems = new Vector();

        tempItems.addElement(new Object[]{"Bắt đầu trang",         new short[]{48, 48}});
        tempItems.addElement(new Object[]{"Trình đơn nhanh ",      new short[]{49, 49}});
        tempItems.addElement(new Object[]{"Chuyển lên",            new short[]{50, 50}});
        tempItems.addElement(new Object[]{"Chuyển thẻ",            new short[]{51, 51}});
        tempItems.addElement(new Object[]{"Trang trên",            new short[]{52, 52}});
        tempItems.addElement(new Object[]{"Xác nhận ",             new short[]{53, 53}});
        tempItems.addElement(new Object[]{"Trang dưới",            new short[]{54, 54}});
        tempItems.addElement(new Object[]{"Trở về",                new short[]{55, 55}});
        tempItems.addElement(new Object[]{"Chuyển xuống",          new short[]{56, 56}});
        tempItems.addElement(new Object[]{"Chuyển tiếp",           new short[]{57, 57}});
        tempItems.addElement(new Object[]{"Làm tươi",              new short[]{42, 42}});
        tempItems.addElement(new Object[]{"Nhập địa chỉ mới",      new short[]{-1001, -1048}});
        tempItems.addElement(new Object[]{"Thêm thẻ mới ",         new short[]{-1002, -1049}});
        tempItems.addElement(new Object[]{"Sổ địa chỉ",            new short[]{-1003, -1050}});
        tempItems.addElement(new Object[]{"Thẻ trước đó ",         new short[]{-1004, -1051}});
        tempItems.addElement(new Object[]{"Lưu địa chỉ",           new short[]{-1005, -1052}});
        tempItems.addElement(new Object[]{"Tìm kiếm",              new short[]{-1006, -1053}});
        tempItems.addElement(new Object[]{"Đóng thẻ ",             new short[]{-1007, -1054}});
        tempItems.addElement(new Object[]{"Thăm dò tệp",           new short[]{-1008, -1055}});
        tempItems.addElement(new Object[]{"Sao chép ",             new short[]{-1009, -1056}});
        tempItems.addElement(new Object[]{"Trang Đầu/Cuối",        new short[]{-1010, -1057}});
        tempItems.addElement(new Object[]{"Không ảnh / chuẩn ",    new short[]{-1011, -1042}});
        tempItems.addElement(new Object[]{"Đổi toàn màn ảnh",      new short[]{-1012, -1035}});
        tempItems.addElement(new Object[]{"Cài đặt cơ bản ",       new short[]{-1013, -1111}});
        tempItems.addElement(new Object[]{"Trình đơn chính ",      new short[]{-1014, -1111}});
        tempItems.addElement(new Object[]{"Thông tin trang ",      new short[]{-1015, -1111}});
        tempItems.addElement(new Object[]{"Xoá lịch sử ",          new short[]{-1016, -1111}});
        tempItems.addElement(new Object[]{"Quản lý tải xuống ",    new short[]{-1017, -1111}});
        tempItems.addElement(new Object[]{"Chế độ đêm tối ",       new short[]{-1018, -1111}});
        tempItems.addElement(new Object[]{"Xoay màn ảnh",          new short[]{-1019, -1111}});
        tempItems.addElement(new Object[]{"Lưu ảnh ",              new short[]{-1020, -1111}});
        tempItems.addElement(new Object[]{"Mở đã tải trước đó",    new short[]{-1021, -1111}});

        ActionMenu.items = new Object[tempItems.size()];
        tempItems.copyInto(ActionMenu.items);
    }

    /**
     * Uloží nastavení zkratek a obnoví hlavní obrazovku.
     */
    private static void persist() {
        // With no items there is nothing to store, so StateStore.save and the main screen refresh
        // are both skipped.
        if (ActionMenu.items == null || ActionMenu.items.length <= 0) {
            return;
        }
        StateStore.save();
        WebClient.mainScreen.refresh();
    }

    /** Obnoví výchozí hodnoty zkratek a uloží je. */
    public static void reload() {
        buildItems();        
        persist();
    }

    /** Vrátí klávesu přiřazenou položce. */
    private static short getItemValue(int itemIndex) {
        // Both guards return -1111, the same value codeToChars treats as "no key", so callers see
        // a bad index as an unbound row.
        if (ActionMenu.items == null || ActionMenu.items.length <= 0) {
            return -1111;  // žádná klávesa
        }
        if (itemIndex < 0 || itemIndex > ActionMenu.items.length - 1) {
            return -1111;  // index mimo rozmezí
        }
        return ((short[]) ((Object[]) ActionMenu.items[itemIndex])[1])[1];
    }

    /** Nastaví klávesu přiřazenou položce. */
    private static void setItemValue(short value, int itemIndex) {
        if (ActionMenu.items == null || ActionMenu.items.length <= 0) {
            return;
        }
        if (itemIndex < 0 || itemIndex > ActionMenu.items.length - 1) {
            // index mimo rozmezí, ponech hodnotu
            return;
        }
        ((short[]) ((Object[]) ActionMenu.items[itemIndex])[1])[1] = value;
    }

    /**
     * Převede kód klávesy na jeden nebo dva znaky (mřížka a znak).
     */
    private static char[] codeToChars(short keyCode) {
        // Reverses the storage encoding. A positive code is one character. For a negative code,
        // -(code + 1000) recovers the key: -1049 gives 49, so the result is {'#', '1'}. -1111
        // yields null, and paint draws a placeholder word instead.
        if (keyCode == -1111) {
            return null;
        }
        if (keyCode > 0) {
            return new char[]{ (char) keyCode };
        } else {
            return new char[]{ '#', (char) (-(keyCode + 1000)) };
        }
    }

    /** Vrátí popisek nabídkové položky odpovídající zadané hodnotě. */
    public static String getItemLabel(short value) {
        if (ActionMenu.items == null || ActionMenu.items.length <= 0) {
            return null;
        }
        // Returns the label of the first row whose bound key equals value, or null when no row has
        // that key.
        boolean found = false;
        int i = 0;
        while (i < items.length) {
            if (value == ((short[]) ((Object[]) ActionMenu.items[i])[1])[1]) {
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            return null;
        }
        return (String) ((Object[]) ActionMenu.items[i])[0];
    }

    /**
     * Vrátí kód akce podle klávesy.
     */
    public static short findItemCode(int keyCode, boolean hashPrefix) {
        // Encodes the key the same way it is stored: '#' then '5' (53) becomes -53 - 1000 = -1053.
        // The search then returns that row's action code, or -9999 when no row is bound to the
        // key.
        short keyValue = hashPrefix ? (short) (-keyCode - 1000) : (short) keyCode;
        boolean found = false;

        int itemIndex = 0;
        while (ActionMenu.items != null  &&  itemIndex < ActionMenu.items.length) {
            if (getItemValue(itemIndex) == keyValue) {
                found = true;
                break;
            }
            itemIndex++;
        }
        return found ? getItemAction(itemIndex) : -9999;
    }

    /**
     * Vrátí kód akce zadané nabídkové položky.
     */
    private static short getItemAction(int itemIndex) {
        // -9999 is the same "not found" value findItemCode returns, so an out-of-range index and
        // an unbound key look alike to callers.
        if (ActionMenu.items == null || ActionMenu.items.length <= 0) {
            return -9999;
        } else if (itemIndex < 0 || itemIndex > ActionMenu.items.length - 1) {
            return -9999;
        } else {            
            return ((short[]) ((Object[]) ActionMenu.items[itemIndex])[1])[0];
        }
    }

    /**
     * Vrací znaky klávesy přiřazené akci, kterou keyCodeMap váže k danému identifikátoru.
     * @param identifier identifikátor z druhého sloupce keyCodeMap
     * @return pole znaků nebo null
     */
    public static char[] mapKeyToChars(short identifier) {
        // Two lookups: first the identifier's action code in the second column of keyCodeMap, then
        // the row holding that action. For example, identifier 5 maps to action -1006; that row's
        // default key is -1053, which converts to {'#', '5'}.
        boolean found = false;
        int i = 0;
        short action = 0;

        while (i < keyCodeMap.length) {
            if (identifier == keyCodeMap[i][1]) {
                action = keyCodeMap[i][0];
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            return null;  // identifikátor není v mapě
        }

        found = false;

        // najdi položku s touto akcí
        i = 0;
        while (i < ActionMenu.items.length) {
            if (getItemAction(i) == action) {
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            return null;  // žádná položka s touto akcí
        }

        // vrátí znaky přiřazené klávesy, nebo null, když klávesa není přiřazena
        return codeToChars(getItemValue(i));
    }

    protected final void paint(Graphics g) {
        if (ActionMenu.items == null) {
            return;
        }

        /* vykresli pozadí */
        g.setColor(0x00EEF4F8);
        g.fillRect(0, 0, BrowserScreen.screenWidth, BrowserScreen.screenHeight);

        /* vykresli položky */
        for (int i = 0; i < ActionMenu.items.length; i++) {

            // pozice v seznamu
            int itemStart = i * rowHeight;
            // Only rows starting below the visible area are skipped; rows above the scroll
            // position are still drawn, at negative y.
            if (itemStart - 1 >= scrollOffset + getHeight()) {
                continue;  // pod viditelnou oblastí
            }
            int y = itemStart - scrollOffset;           
            int width = BrowserScreen.screenWidth;
            int height = rowHeight + 1;

            // zvýraznění vybrané položky
            if (i == selectedIndex) {
                g.setColor(0x002F63D8);
                g.fillRect(0, y - 1, width, height + 1);
            }

            // texty a další data položky            
            short itemValue = ((short[]) ((Object[]) ActionMenu.items[i])[1])[1];
            char[] chars = codeToChars(itemValue);
            String label = (String) ((Object[]) ActionMenu.items[i])[0];

            int keyX = 2;

            y++;
            
            // hodnota klávesy
            int cellWidth = this.menuFont.stringWidth("Tình trạng");
            int charCount = chars != null ? chars.length : 1;
            int chIndex = 0;
            while (chIndex < charCount) {
                g.setColor(0x002A303F);
                int boxWidth = cellWidth;
                // One character, or the placeholder, gets a single box 3 pixels narrower than the
                // cell. Two characters share the cell: with cellWidth 60 each box is (60 - 2) / 2
                // - 1 = 28 wide. The boxes start at x = 2 and x = 31.
                if (charCount < 2) {
                    boxWidth -= 3;
                } else {
                    boxWidth =  (boxWidth - 2) / 2 - 1;
                }
                // Two overlapping rectangles, one wider and one taller, approximate a box with
                // clipped corners.
                g.fillRect(keyX, y + 1, boxWidth, height - 5);
                g.fillRect(keyX + 1, y,     boxWidth - 2, height - 3);
                g.setColor(0x00FFFFFF);
                /* znak vycentrovaný v políčku */
                g.setFont(menuFont);
                if (chars == null) {
                    g.drawString("Trống", keyX + boxWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawString(new String(chars, chIndex, 1), keyX + boxWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                }
                keyX += boxWidth + 1;  // mezera 1px mezi políčky
                chIndex++;
            }

            // popisek akce
            int labelX = cellWidth + 5;
            if (i == selectedIndex) {
                g.setColor(0x00FFFFFF);
            } else {
                g.setColor(0x002A303F);
            }
            g.drawString(" " + label, labelX, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void commandAction(Command cmd, Displayable screen) {
        // OK saves the current bindings before navigating back through the return screen. HELP
        // rebuilds the defaults in place and saves them at once.
        if (cmd.getCommandType() == Command.OK) {
        	persist();
        	returnScreen.navigate(WebClient.shortcutMessages[3], returnScreen);
            return;
        }
        if (cmd.getCommandType() == Command.HELP) {
            buildItems();
            persist();
            repaint();
            return;
        }
        if (cmd.getCommandType() == Command.CANCEL) {
            // CANCEL asks StateStore to restore the stored bindings before showing the return
            // screen.
            StateStore.load();
            display.setCurrent(returnScreen);
        }
    }

    protected final void keyPressed(int keyCode) {

        int action;

        // The armed state is captured before this press can change it. A second '#' while armed
        // therefore counts as a character key with the prefix: -35 - 1000 = -1035, the default key
        // of one row.
        boolean thisHashArmed = hashArmed;
        long now = System.currentTimeMillis();
        long pressInterval = now - hashPressTime;

        // Kontrola platnosti stisknutého hashe
        if (pressInterval > 50000) {
            hashArmed = false;
            thisHashArmed = false;
        }

        // Pokud není armed a přijde mřížka, nastav ji a čekej na další klávesu
        if (!hashArmed  &&  keyCode == '#') {
            hashArmed = true;
            hashPressTime = System.currentTimeMillis();
            return;  // ukonči obsluhu
        } else {
            // Any key other than a first '#' disarms the prefix, so '#' followed by an arrow moves
            // the selection and drops the prefix.
            hashArmed = false;
        }
        // reaguj na klávesu

        // převezmi klávesu
        action = keyCode;
        // Only non-positive codes are translated to game actions. Character keys keep their own
        // codes, which differ from the UP, DOWN, LEFT and RIGHT constants, so they reach the swap
        // branch below.
        if (action <= 0) {
            action = getGameAction(keyCode);
        }

        if (action == Canvas.DOWN) {
            moveSelection(1);
        } else if (action == Canvas.UP) {
            moveSelection(-1);
        } else if (action == Canvas.LEFT) {
            pageScroll(-1);
        } else if (action == Canvas.RIGHT) {
            pageScroll(1);
        } else if (keyCode > 0) {
            // Znaková klávesa: hledej položku, které je přiřazena
            int value;
            if (thisHashArmed) {
                // klávesy po mřížce jsou uloženy jako -(kód + 1000)
                value = -keyCode - 1000;
            } else {
                value = keyCode;
            }
            boolean found = false;
            int i = 0;
            // Keys are only ever exchanged between rows. A key that no row owns matches nothing
            // and changes nothing, so the set of bound keys stays the same.
            while (i < ActionMenu.items.length) {
                if (getItemValue(i) == value) {
                    found = true;
                    break;
                }
                i++;
            }
            if (found  &&  i != selectedIndex) {
                // prohoď klávesy aktuální a nalezené položky
                swapKeys(selectedIndex, i);
            }
        }
     
        // zkontroluj posun seznamu
        clampScroll();

        repaint();
    }

    private void clampScroll() {
        // If the selected row is above the top, it is scrolled to the top. If its bottom edge is
        // past the visible height, the list also scrolls so that row is at the top rather than the
        // bottom.
        if (selectedIndex * rowHeight < scrollOffset) {
            scrollOffset = selectedIndex * rowHeight;
        }
        if (selectedIndex * rowHeight + rowHeight > getHeight() + scrollOffset) {
            scrollOffset = selectedIndex * rowHeight;
        }
    }

    protected final void pointerPressed(int x, int y) {
        pointerStartY = y;
    }

    protected final void pointerDragged(int x, int y) {
        dragging = true;
    }

    protected final void pointerReleased(int x, int y) {
        // A drag of more than 15 pixels pages the list: dragging downward advances a page,
        // dragging upward goes back one.
        if (dragging && Math.abs(y - pointerStartY) > 15) {
            pageScroll(y - pointerStartY > 1 ? 1 : -1);
        } else {
            // The visible row and the scrolled row count are divided separately. With rowHeight
            // 20, scrollOffset 45 and y 30: 30/20 + 45/20 = 1 + 2 = row 3.
            int tapped = y / rowHeight + scrollOffset / rowHeight;
            if (tapped > ActionMenu.items.length - 1) {
                // A tap below the last row keeps the selection.
                dragging = false;
                return;
            }
            selectedIndex = tapped;
            if (selectedIndex < 0) {
                selectedIndex = ActionMenu.items.length - 1;
            }

            clampScroll();
            repaint();
        }
        dragging = false;
    }

    private void moveSelection(int direction) {
        // Selection wraps at both ends: up from row 0 goes to the last row, and down from the last
        // row goes to row 0.
        if (direction == -1) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = ActionMenu.items.length - 1;
            }
        } else if (direction == 1) {
            selectedIndex++;
            if (selectedIndex > ActionMenu.items.length - 1) {
                selectedIndex = 0;
            }
        }
    }

    private void pageScroll(int direction) {
        if (direction == -1 || direction == 1) {
            // Pages by the number of whole rows that fit, measured from the current top row, not
            // from the selection.
            int topRow = scrollOffset / rowHeight;
            int jump = getHeight() / rowHeight;
            selectedIndex = direction == -1 ? topRow - jump : topRow + jump;
            if (selectedIndex < 0) {
                // Paging back past the top picks a row near the end. With 32 rows, rowHeight 20
                // and height 200: 640/200 = 3, 3*200 = 600, 600/20 = row 30. Paging forward past
                // the end returns to row 0.
                selectedIndex = ((ActionMenu.items.length * rowHeight / getHeight()) * getHeight()) / rowHeight;
            } else if (selectedIndex > ActionMenu.items.length - 1) {
                selectedIndex = 0;
            }

            clampScroll();
            repaint();
        }
    }

    /*
     * Prohodí přiřazené klávesy aktuální a nové položky.
     */
    private static void swapKeys(int selectedIndex, int newItemIndex) {
        // Both indices must be in range and different; otherwise the table is left untouched.
        if (newItemIndex < 0 || newItemIndex > ActionMenu.items.length - 1
                || selectedIndex < 0 || selectedIndex > ActionMenu.items.length - 1
                || newItemIndex == selectedIndex) {
            return;
        }
        // klávesa nové položky
        short itemValue = getItemValue(newItemIndex);
        // přenes klávesu aktuální položky na novou položku
        setItemValue(ActionMenu.getItemValue(selectedIndex), newItemIndex);
        // aktuální položka dostane původní klávesu nové položky
        setItemValue(itemValue, selectedIndex);
    }
}
