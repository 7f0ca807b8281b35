import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends one CloudTooth message of each kind from a client socket to a server socket on this machine
 * and prints what arrives.
 */
public class CloudToothExample {

    /**
     * Writes the messages through the client's ObjectOutputStream, then reads and prints them
     * from the ObjectInputStream of the accepted socket.
     */
    public static void main(String[] args) throws Exception {
        // The first path is used for all three file parts below, so they describe one file.
        ArrayList<String> paths = new ArrayList<>(List.of("C:\\docs\\notes.txt", "C:\\pics\\cat.png"));
        String path = paths.get(0);
        // The three parts carry 3 + 3 + 4 = 10 bytes, which matches the size of 10 each part
        // states.
        Object[] messages = {
            new aldezo.CloudToothMessage(aldezo.CloudToothMessage.TEXT, "Hello from the client"),
            new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_LISTING, paths),
            new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_BEGIN, path, "Clo".getBytes(), 10),
            new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_CONTINUATION, path, "udT".getBytes(), 10),
            new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_END, path, "ooth".getBytes(), 10),
            new CloudToothMessage(CloudToothMessage.GREETING, "Hello from the first form"),
            new CloudToothMessage(CloudToothMessage.FILE_LISTING, paths),
            new CloudToothMessage(CloudToothMessage.FILE, "CloudTooth".getBytes())
        };
        // Port 0 lets the system pick a free port. The client's connection waits in the backlog of
        // one until accept takes it, so connecting before accepting does not block.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
                Socket accepted = server.accept()) {
            ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
            for (Object message : messages) {
                out.writeObject(message);
            }
            out.flush();
            // The ObjectInputStream constructor reads the stream header, so it is created only
            // after the flush has sent that header.
            ObjectInputStream in = new ObjectInputStream(accepted.getInputStream());
            // Reads exactly as many objects as were written, because one more read would wait for
            // data that never comes.
            for (int i = 0; i < messages.length; i++) {
                print(in.readObject());
            }
        }
    }

    /**
     * Prints the type and contents of a message that arrived.
     */
    private static void print(Object received) {
        if (received instanceof aldezo.CloudToothMessage) {
            aldezo.CloudToothMessage message = (aldezo.CloudToothMessage) received;
            aldezo.CloudToothMessage.FileMessage part = message.getFileMessage();
            System.out.print("aldezo type " + message.getMessageType() + ": ");
            if (part == null) {
                System.out.println(message.getText() != null ? message.getText() : message.getFilePaths());
            } else {
                System.out.println(part.getFileName() + " from " + part.getFilePath() + ", size "
                        + part.getFileSize() + ", bytes " + Arrays.toString(part.getFileBytes()));
            }
        } else {
            // Anything not of the aldezo form is taken to be the first form.
            CloudToothMessage message = (CloudToothMessage) received;
            System.out.print("type " + message.getMessageType() + ": ");
            if (message.getFileBytes() != null) {
                System.out.println("bytes " + Arrays.toString(message.getFileBytes()));
            } else {
                System.out.println(message.getGreeting() != null ? message.getGreeting() : message.getFilePaths());
            }
        }
    }
}
