package unnamed;

import android.content.Context;

/** One link of the command chain: handles a command, or hands it to the next link. */
public interface CommandHandler {

    boolean handle(Context context, String cmd);

    void setNext(CommandHandler nextHandler);

    CommandHandler getNext();
}
