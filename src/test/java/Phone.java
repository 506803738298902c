import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Config;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/*
 * Starts the real WebClient in MicroEmulator's Headless host, and uses it the way the host passes
 * on a person's keys, taps and soft keys.
 */
final class Phone {

    static {
        // Before the emulator reads them: no window, and file record stores kept under target/.
        System.setProperty("java.awt.headless", "true");
        System.setProperty("user.home", new File("target/phone-home").getAbsolutePath());
    }

    private static boolean running = false;

    /** A new process with record stores in memory. */
    static void start() {
        exit();
        launch("memory");
    }

    /** A new process with file record stores that nothing was saved in yet. */
    static void startWithFiles() {
        exit();
        File[] suites = Config.getConfigPath().listFiles();
        for (int i = 0; suites != null && i < suites.length; i++) {
            File[] stores = suites[i].listFiles();
            for (int j = 0; stores != null && j < stores.length; j++) {
                stores[j].delete();
            }
        }
        launch("file");
    }

    /** Exits, then starts a new process on the same record store files. */
    static void restart() {
        exit();
        launch("file");
    }

    /** The host pauses the program, then starts it again. */
    static void pauseAndResume() {
        try {
            MIDletBridge.getMIDletAccess().pauseApp();
            MIDletBridge.getMIDletAccess().startApp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The host ends the program, which then tells the host that it is gone. */
    private static void exit() {
        if (running) {
            settle();
            try {
                MIDletBridge.getMIDletAccess().destroyApp(true);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            WebClient.instance.notifyDestroyed();
        }
    }

    private static void launch(String rms) {
        // A new process has none of the last one's static state.
        ActionMenu.items = null;
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "WebClient"});
        running = true;
    }

    static DisplayAccess host() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        settle();
        return WebClient.instance.display.getCurrent();
    }

    static void press(int keyCode) {
        host().keyPressed(keyCode);
        settle();
    }

    /** The shortcut list, opened from the main screen. */
    static ActionMenu openShortcuts() {
        if (current() instanceof Alert) {
            choose("OK");
        }
        choose(WebClient.menuLabels[43]);
        return (ActionMenu) current();
    }

    /** The key assigned to a row of the shortcut list. */
    static short key(int row) {
        return ((short[]) ((Object[]) ActionMenu.items[row])[1])[1];
    }

    /** Chooses the command with this label on the current screen, as its soft key does. */
    static void choose(String label) {
        Displayable screen = current();
        Vector commands = host().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            CommandUI command = (CommandUI) commands.elementAt(i);
            if (command.getCommand().getLabel().equals(label)) {
                host().commandAction(command.getCommand(), screen);
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Waits until the host has handled every event queued before it. */
    static void settle() {
        final Object done = new Object();
        synchronized (done) {
            WebClient.instance.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            try {
                done.wait(5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
