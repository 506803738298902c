import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Nastavení programu: výchozí hodnoty, přes které se položí hodnoty uložené v úložišti záznamů.
 */
public final class Preferences {

    private static final String STORE_NAME = "preferences";

    /** key -> Boolean */
    private static Hashtable values = new Hashtable();

    /**
     * Načte výchozí hodnoty a přes ně uložené nastavení.
     */
    public static void load(WebClient midlet) {
        values.clear();
        // The first open is the default, until release saves the flag as false.
        values.put(BrowserScreen.settingKey, Boolean.TRUE);
        try {
            byte[] data = StateStore.readRecord(STORE_NAME);
            if (data != null) {
                // One record holds every saved setting: a count, then key and value pairs.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String key = in.readUTF();
                    values.put(key, in.readBoolean() ? Boolean.TRUE : Boolean.FALSE);
                }
            }
        } catch (Exception e) {
            // Nothing readable is saved: the defaults stay.
        }
    }

    public static boolean getBoolean(String key) {
        Boolean value = (Boolean) values.get(key);
        return value != null && value.booleanValue();
    }

    /**
     * Nastaví hodnotu a uloží všechna nastavení.
     */
    public static void setBoolean(String key, boolean value) {
        values.put(key, value ? Boolean.TRUE : Boolean.FALSE);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
                String name = (String) keys.nextElement();
                out.writeUTF(name);
                out.writeBoolean(getBoolean(name));
            }
            StateStore.writeRecord(STORE_NAME, bytes.toByteArray());
        } catch (Exception e) {
            // The value is kept for this run even if it could not be saved.
        }
    }
}
