/*
 * enter must run first: it signs in, builds the host activity and waits until RoomManager has room
 * info, and activity stays null until it runs. The view helpers search a dialog's root view, and
 * click and showing drain the main looper so that posted work such as a dismissal has run. room
 * reads the stub server's state for a room. recorder makes any listener interface append to calls,
 * which subclasses compare as a string.
 */
package com.alritec.room.ui.dialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_dialog.BaseDialog;
import com.alritec.module_base.room.RoomManager;
import com.alritec.testing.StubServerTest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The room dialogs' tests: a signed-in user in a room, dialogs hosted in a plain activity. */
public abstract class InRoom extends StubServerTest {
    protected AppCompatActivity activity;
    protected final List<String> calls = new ArrayList<>();

    protected void enter(String userId, String roomId) {
        signIn(userId);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Joining is asynchronous, so the await makes sure dialogs shown afterwards see the room.
        RoomManager.getInstance().joinRoom(activity, roomId);
        await(() -> RoomManager.getInstance().getRoomInfo() != null);
    }

    protected <T extends BaseDialog> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }

    /** The stub server's room, with what the dialogs stored on it. */
    protected JsonObject room(String roomId) {
        // Returns null for a room id the stub server does not hold.
        return server.state.rooms.get(roomId);
    }

    protected static <V extends View> V view(DialogFragment dialog, int id) {
        // getView is null until the dialog has been shown and its view created.
        return dialog.getView().findViewById(id);
    }

    protected static String text(DialogFragment dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    protected static void type(DialogFragment dialog, int id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    protected static void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        // Idling runs what the click posted, such as a dismissal or a listener call.
        shadowOf(getMainLooper()).idle();
    }

    protected static boolean showing(DialogFragment dialog) {
        // A dismissal is posted, so isAdded reflects it only after the looper idles.
        shadowOf(getMainLooper()).idle();
        return dialog.isAdded();
    }

    /** The list's item view at position, after laying the list out. */
    protected static View item(RecyclerView list, int position) {
        // An exact 2000 px square gives the list room to bind the positions the tests tap;
        // findViewHolderForAdapterPosition returns null for any position that was not laid out.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A listener that writes each call into calls: the method's name and its first argument. */
    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The recorded argument is empty when there are no arguments, the user id when the
            // first argument is a RoomUserListBean, and the first argument itself otherwise. For
            // example, onEnterRoom with 2002 records "onEnterRoom 2002", and trim turns a call
            // with no arguments into just "onCloseRoom".
            Object arg = args == null ? "" : args[0] instanceof RoomUserListBean ? ((RoomUserListBean) args[0]).getUserId() : args[0];
            calls.add((method.getName() + " " + arg).trim());
            return null;
        }));
    }
}
