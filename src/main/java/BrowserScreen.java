/*
 * Paints the main canvas: a light background, a blue title bar sized to the medium system font,
 * and one label in that bar. Its single command hands the display to a new ActionMenu built on
 * this screen. open shows the canvas, putting an info alert in front of it on the first open.
 * release saves the first-open setting as false through Preferences, so later starts skip that
 * alert. The constructor stores the canvas size in static fields.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Hlavní obrazovka prohlížeče.
 */
public final class BrowserScreen extends Canvas implements CommandListener {

    /** Název nastavení, které označuje první otevření programu. */
    public static final String settingKey = "firstTimeOpen";

    public static int screenWidth, screenHeight;

    public Font font;

    private WebClient midlet;

    BrowserScreen(WebClient midlet) {
        this.midlet = midlet;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        screenWidth = getWidth();
        screenHeight = getHeight();
        // The only command opens the shortcut screen.
        addCommand(new Command(WebClient.menuLabels[43], Command.SCREEN, 1));
        setCommandListener(this);
    }

    /** Ukáže obrazovku; při prvním otevření před ní úvodní zprávu. */
    public void open(boolean firstTime) {
        if (firstTime) {
            midlet.display.setCurrent(new Alert(WebClient.setupMessages[1], WebClient.setupMessages[12], null, AlertType.INFO), this);
        } else {
            midlet.display.setCurrent(this);
        }
    }

    public void refresh() {
        repaint();
    }

    /** Ukáže zprávu a po ní zadanou obrazovku. */
    public void navigate(String message, BrowserScreen screen) {
        // The alert shows first, and the given screen follows when it is dismissed. The null title
        // leaves only the message.
        midlet.display.setCurrent(new Alert(null, message, null, AlertType.INFO), screen);
    }

    /** Konec programu: první otevření je za námi. */
    public void release() {
        Preferences.setBoolean(settingKey, false);
    }

    protected void paint(Graphics g) {
        g.setColor(0x00EEF4F8);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x002F63D8);
        // The bar is the font height plus 2, which leaves one pixel above the label drawn at y=1
        // and one pixel below it.
        g.fillRect(0, 0, getWidth(), font.getHeight() + 2);
        g.setColor(0x00FFFFFF);
        g.setFont(font);
        g.drawString(WebClient.menuLabels[6], 2, 1, Graphics.TOP | Graphics.LEFT);
    }

    public void commandAction(Command cmd, Displayable screen) {
        midlet.display.setCurrent(new ActionMenu(midlet.display, this));
    }
}
