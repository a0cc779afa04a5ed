/*
 * Routes an action string through a fixed chain of handlers that is built once when the class
 * loads. The chain starts with the web-page handler and then passes to the withdraw, general
 * dialog and activity handlers, and dispatch reports whether the chain accepted the string.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class ActionDispatcher {

    private static ChainedCommandHandler handler = new OpenWebPageHandler();

    // Links the handlers into a chain, each passing on what it cannot handle
    static {
        ChainedCommandHandler withdraw = new WithdrawHandler();
        handler.setNext(withdraw);
        ChainedCommandHandler dialog = new GeneralDialogHandler();
        withdraw.setNext(dialog);
        ChainedCommandHandler activity = new OpenActivityHandler();
        dialog.setNext(activity);
    }

    public static boolean dispatch(Context context, String action) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the head is called here; passing the string along the chain happens inside the
        // handlers themselves.
        boolean handled = handler.handle(context, action);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
