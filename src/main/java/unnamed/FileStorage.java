/*
 * Saves and loads one Java-serialized object per file in the app's private storage. saveObject
 * returns true only when writing finishes without an exception. loadObject returns null on any
 * failure, such as a missing file or a class mismatch, so a stored null and a failed load look the
 * same.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileStorage {
    public static boolean saveObject(Context ctx, String fileName, Object o) {
        boolean retValue = false;
        // MODE_PRIVATE replaces any existing file of that name, so each save overwrites the
        // previous object.
        try (FileOutputStream fos = ctx.openFileOutput(fileName,  Context.MODE_PRIVATE)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(o);
            oos.close();
            retValue = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retValue;
    }

    public static Object loadObject(Context ctx, String fileName) {
        Object o = null;

        try (FileInputStream fis = ctx.openFileInput(fileName)) {
            ObjectInputStream ois = new ObjectInputStream(fis);
            o = ois.readObject();
            ois.close();
        } catch (Exception ex) {
            o = null;
        }

        return o;
    }
}
