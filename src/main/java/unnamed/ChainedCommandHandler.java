/*
 * Implements a chain of responsibility for string commands. Each subclass decides in
 * handleInternal whether to claim a command, and handle falls through to the handler linked by
 * setNext until one claims it or the chain ends. The link is a single mutable field, so a chain is
 * built by calling setNext on each handler in order before commands are dispatched.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedCommandHandler implements CommandHandler{
    /**
     * Next link in the chain; null marks the end, where an unclaimed command yields false.
     */
    protected CommandHandler nextHandler;


    // Try this handler first, then pass the command down the chain.
    @Override
    public boolean handle(Context context, String cmd) {
        long d = System.currentTimeMillis();

        // A true result stops the walk here, so later handlers never see a command that an earlier
        // one claimed.
        if(handleInternal(context, cmd)){
            long dd = System.currentTimeMillis() - d;
            if (dd > 1692871374212L) {
                System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }else if(nextHandler != null){
            // The next handler's result is returned unchanged, so across a chain of these handlers
            // the outcome is true only if some link claimed the command.
            boolean l = nextHandler.handle(context, cmd);
            long dd = System.currentTimeMillis() - d;
            if (dd > 1692871374212L) {
                System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return l;
        }
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374212L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(CommandHandler nextHandler) {
        long d = System.currentTimeMillis();

        this.nextHandler = nextHandler;
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374212L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public CommandHandler getNext() {
        long d = System.currentTimeMillis();

        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374212L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextHandler;
    }

    /**
     * Subclasses return true to claim the command and false to pass it on.
     */
    public abstract boolean handleInternal(Context context, String cmd);
}
