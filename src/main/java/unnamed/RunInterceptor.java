package unnamed;

/** Given the chance to take over a run of T (the ad core hands it page launches); true = intercepted. */
public interface RunInterceptor<T> {
    boolean interceptRun(T t);
}
