// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
