/*
 * Draws a white canvas and, in mode 1, shows WebClient.generalMessages[51] at the top left. Its
 * one back command returns the display to WebClient.mainScreen. setMode only decides what the next
 * paint draws.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/*
 * Plátno prohlížeče, které se ukáže po obnovení z pauzy.
 */
public final class AppController extends Canvas implements CommandListener {

    private WebClient midlet;
    private int mode = 0;

    AppController(WebClient midlet) {
        this.midlet = midlet;
        addCommand(new Command(WebClient.buttonLabels[4], Command.BACK, 1));
        setCommandListener(this);
    }

    /** Režim, podle kterého se kreslí; 1 je prohlížení. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void paint(Graphics g) {
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Any other mode, including the starting 0, leaves only the white fill.
        if (mode == 1) {
            g.setColor(0x002A303F);
            g.drawString(WebClient.generalMessages[51], 2, 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void commandAction(Command cmd, Displayable screen) {
        // Every command goes to the main screen, since the back command is the only one added.
        midlet.display.setCurrent(WebClient.mainScreen);
    }
}
