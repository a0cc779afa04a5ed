/*
 * Feeds the lifecycle events of each OkHttp call into the static TimerRegistry so that each
 * request's phases can be timed by URL. createFactory gives OkHttp a factory that builds a new
 * listener for each call, and callStart stores the request URL in the instance field that every
 * later callback passes to TimerRegistry. The callbacks drive a main timer and six numbered
 * stages: connect, TLS handshake, request headers, request body, response headers and response
 * body. The main timer is started at call start, paused around DNS, and ended on success or passed
 * to lastTimer on failure. Each method also reads the clock on entry and exit, and prints the
 * elapsed milliseconds followed by a StringDecoder.decode result when the difference exceeds a
 * fixed constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

// Reports the stages of each OkHttp call to TimerRegistry, keyed by the request URL.
public class TimingEventListener extends EventListener {
    /**
     * Request URL captured in callStart and null until then, so every other callback relies on
     * OkHttp invoking callStart first for the call this instance serves.
     */
    private String url;

    /**
     * Returns the factory OkHttp asks for a listener once per call. Because url lives in the
     * instance, one listener shared by concurrent calls would let the calls overwrite each other's
     * key, so each call gets its own instance.
     */
    public static Factory createFactory() {
        // Times the factory setup itself. The same entry and exit check is repeated in every
        // method below, and the print runs only when the millisecond difference is greater than
        // the constant.
        long _timing_start_time = System.currentTimeMillis();
        Factory result = new Factory() {
            @Override
            public EventListener create(Call call) {
                // Shadows the outer start time, so this check measures only the creation of one
                // call's listener, not the factory setup.
                long _timing_start_time = System.currentTimeMillis();
                TimingEventListener result = new TimingEventListener();
                { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
                return result;
            }
        };
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
        return result;
    }

    @Override
    public void callStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.callStart(call);
        // Assigns url and starts the main timer in one expression. The full string form is the
        // key, so query parameters are part of it, and calls whose URLs render to the same string
        // share one key.
        TimerRegistry.startTimer(url = call.request().url().toString());
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long _timing_start_time = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Pauses the main timer while the host is resolved, and dnsEnd resumes it. A call that
        // reuses a pooled connection does no lookup, so neither method runs for it.
        TimerRegistry.pauseTimer(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long _timing_start_time = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Resumes the timer paused in dnsStart. If the lookup throws, OkHttp reports callFailed
        // without dnsEnd, so no resumeTimer is issued before lastTimer.
        TimerRegistry.resumeTimer(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long _timing_start_time = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Stage 1 spans the connect until connectEnd and encloses stage 2. A call served by a
        // pooled connection gets neither callback, so stages 1 and 2 are never started for it.
        TimerRegistry.startStage1(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void secureConnectStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Stage 2 covers the TLS handshake, opening and closing inside stage 1. For plain http
        // URLs OkHttp reports no secure connect, so stage 2 is not touched.
        TimerRegistry.startStage2(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long _timing_start_time = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Ends stage 2 before connectEnd ends stage 1, which keeps the nesting order.
        TimerRegistry.endStage2(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long _timing_start_time = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.endStage1(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long _timing_start_time = System.currentTimeMillis();
        // Leaves TimerRegistry untouched, so stage 1 stays started after a failed attempt. If
        // OkHttp then tries another route, connectStart runs again and startStage1 is called a
        // second time with the same url.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long _timing_start_time = System.currentTimeMillis();
        // Only forwarded: acquiring a connection, whether pooled or new, records nothing. Reuse
        // therefore shows only as the absence of stages 1 and 2.
        super.connectionAcquired(call, connection);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long _timing_start_time = System.currentTimeMillis();
        // Releasing the connection is likewise not reported to TimerRegistry.
        super.connectionReleased(call, connection);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Stage 3 brackets the writing of the request headers.
        TimerRegistry.startStage3(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long _timing_start_time = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.endStage3(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void requestBodyStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Stage 4 exists only for requests that send a body. Calls without one never reach
        // requestBodyStart, so this stage is not started for them.
        TimerRegistry.startStage4(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long _timing_start_time = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // byteCount is ignored; only the stage boundary is reported.
        TimerRegistry.endStage4(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Stage 5 brackets the response headers, and it starts only once the request stages are
        // done.
        TimerRegistry.startStage5(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long _timing_start_time = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.endStage5(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void responseBodyStart(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Stage 6 covers consuming the response body. It ends only when the caller reads the body
        // to the end or closes it, which can be well after the response object is returned.
        TimerRegistry.startStage6(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long _timing_start_time = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // As with the request body, the byte count is dropped.
        TimerRegistry.endStage6(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void callEnd(Call call) {
        long _timing_start_time = System.currentTimeMillis();
        super.callEnd(call);
        // Ends the main timer on success. OkHttp reports callEnd after the response body is
        // released, so the main timer includes body reading.
        TimerRegistry.endTimer(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long _timing_start_time = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // Failure path: lastTimer is called instead of endTimer and the exception is discarded, so
        // the registry receives the url alone.
        TimerRegistry.lastTimer(url);
        { long _timing_end_time = System.currentTimeMillis(); long _timing_elapsed = _timing_end_time - _timing_start_time; if (_timing_elapsed > 1692871374536L) { System.out.println(_timing_elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); } }
    }

}
