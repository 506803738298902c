import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * Ukládá a načítá klávesy přiřazené akcím ActionMenu v úložišti záznamů.
 */
public final class StateStore {

    private static final String STORE_NAME = "shortcuts";

    /**
     * Zapíše každou položku ActionMenu.items: kód akce [1][0] a klávesu [1][1].
     */
    public static void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(ActionMenu.items.length);
            for (int i = 0; i < ActionMenu.items.length; i++) {
                short[] codes = (short[]) ((Object[]) ActionMenu.items[i])[1];
                out.writeShort(codes[0]);
                out.writeShort(codes[1]);
            }
            writeRecord(STORE_NAME, bytes.toByteArray());
        } catch (Exception e) {
            // The keys stay assigned for this run even if they could not be saved.
        }
    }

    /**
     * Vrátí uložené klávesy položkám se stejným kódem akce. Pokud není nic uloženo, uloží
     * položky tak, jak jsou (výchozí hodnoty).
     */
    public static void load() {
        try {
            byte[] data = readRecord(STORE_NAME);
            if (data == null) {
                save();
                return;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            for (int n = 0; n < count; n++) {
                short action = in.readShort();
                short key = in.readShort();
                for (int i = 0; i < ActionMenu.items.length; i++) {
                    short[] codes = (short[]) ((Object[]) ActionMenu.items[i])[1];
                    if (codes[0] == action) {
                        codes[1] = key;
                    }
                }
            }
        } catch (Exception e) {
            // Nothing readable is saved: the items keep the keys they have.
        }
    }

    /** Jediný záznam úložiště, nebo null, pokud v něm nic není. */
    static byte[] readRecord(String storeName) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
        store.closeRecordStore();
        return data;
    }

    /** Zapíše data jako jediný záznam úložiště. */
    static void writeRecord(String storeName, byte[] data) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }
}
