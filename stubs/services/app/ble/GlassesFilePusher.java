package app.ble;

import com.pelrerel.glasses.phone.protobuf.DeviceCommandOuterClass.ConnectionRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.function.IntConsumer;

/**
 * Stands in for the glasses' file-push client. When the phone sends REQUEST_CONNECTION over BLE
 * (its address and port, 8080), the glasses connect to it over TCP and push the files they hold to
 * the phone's FileReceiverService in its stream format (big-endian, as DataOutputStream writes it):
 * a long, the total bytes of the files; per file its name (UTF), its size (long) and its bytes; then
 * the UTF "END". Files pushed to the end leave the glasses, and their number goes to the caller.
 * With breakOffAfter set, the glasses drop the connection after that many files, before "END", and
 * keep their files; with holdAfter set, the link stalls after that many files until resume().
 */
public class GlassesFilePusher {

    /** The files the glasses hold, by the name they send, in the order they send them. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Files sent before the connection drops; -1 for none. */
    public int breakOffAfter = -1;
    /** Files sent before the link stalls until resume(); -1 for none. */
    public int holdAfter = -1;
    private final Semaphore resumed = new Semaphore(0);
    /** The failure of the last push, if the phone refused or dropped it. */
    public volatile IOException failure;

    public void resume() {
        resumed.release();
    }

    public void push(ConnectionRequest request, IntConsumer pushed) {
        // Over the phone's hotspot (no address given) the glasses reach the phone as their gateway:
        // here, this machine.
        String host = request.getIpAddress().isEmpty() ? "127.0.0.1" : request.getIpAddress();
        Map<String, byte[]> sending = new LinkedHashMap<>(files);
        Thread pushing = new Thread(() -> {
            try (Socket socket = new Socket(host, request.getPort());
                 DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
                long total = 0;
                for (byte[] bytes : sending.values()) {
                    total += bytes.length;
                }
                out.writeLong(total);
                int sent = 0;
                for (Map.Entry<String, byte[]> file : sending.entrySet()) {
                    if (sent == breakOffAfter) {
                        return;
                    }
                    if (sent == holdAfter) {
                        resumed.acquireUninterruptibly();
                    }
                    out.writeUTF(file.getKey());
                    out.writeLong(file.getValue().length);
                    out.write(file.getValue());
                    out.flush();
                    sent++;
                }
                out.writeUTF("END");
                out.flush();
                files.keySet().removeAll(sending.keySet());
                pushed.accept(sent);
            } catch (IOException e) {
                failure = e;
            }
        }, "glasses-file-push");
        pushing.setDaemon(true);
        pushing.start();
    }
}
