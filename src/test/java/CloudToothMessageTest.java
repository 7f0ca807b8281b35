import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Tests that both forms of the CloudTooth message arrive whole after travelling through object streams.
 */
public class CloudToothMessageTest {

    /** File paths sent in the file listing tests */
    private static final ArrayList<String> PATHS = new ArrayList<>(List.of("C:\\docs\\a.txt", "C:\\b.png"));

    /**
     * Sends a message through an ObjectOutputStream and returns what an ObjectInputStream reads back.
     */
    @SuppressWarnings("unchecked")
    private static <T> T send(T message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes everything it buffered, so the byte array is complete before
        // it is read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(message);
        }
        // This cast is unchecked, so a different class coming back fails only where the caller
        // assigns the result.
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    /**
     * A greeting arrives with its type and text.
     */
    @Test
    public void sendsGreeting() throws Exception {
        CloudToothMessage received = send(new CloudToothMessage(CloudToothMessage.GREETING, "hello"));
        assertEquals(CloudToothMessage.GREETING, received.getMessageType());
        assertEquals("hello", received.getGreeting());
    }

    /**
     * A file listing arrives with its type and every path in order.
     */
    @Test
    public void sendsFileListing() throws Exception {
        CloudToothMessage received = send(new CloudToothMessage(CloudToothMessage.FILE_LISTING, PATHS));
        assertEquals(CloudToothMessage.FILE_LISTING, received.getMessageType());
        // List equality compares elements one by one in order, so a reordered or shortened listing
        // fails here.
        assertEquals(PATHS, received.getFilePaths());
    }

    /**
     * A file arrives with its type and bytes.
     */
    @Test
    public void sendsFileBytes() throws Exception {
        CloudToothMessage received = send(new CloudToothMessage(CloudToothMessage.FILE, new byte[] {1, 2, 3}));
        assertEquals(CloudToothMessage.FILE, received.getMessageType());
        assertArrayEquals(new byte[] {1, 2, 3}, received.getFileBytes());
    }

    /**
     * A text message of the later form arrives with its type and text.
     */
    @Test
    public void sendsText() throws Exception {
        aldezo.CloudToothMessage received = send(new aldezo.CloudToothMessage(aldezo.CloudToothMessage.TEXT, "hi"));
        assertEquals(aldezo.CloudToothMessage.TEXT, received.getMessageType());
        assertEquals("hi", received.getText());
    }

    /**
     * A file listing of the later form arrives with its type and every path in order.
     */
    @Test
    public void sendsLaterFileListing() throws Exception {
        aldezo.CloudToothMessage received =
                send(new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_LISTING, PATHS));
        assertEquals(aldezo.CloudToothMessage.FILE_LISTING, received.getMessageType());
        assertEquals(PATHS, received.getFilePaths());
    }

    /**
     * Each part of a file arrives with its type, path, bytes and size, and the file's name is the last
     * part of a backslash-separated path, or the whole path where it has no backslash.
     */
    @Test
    public void sendsFileInParts() throws Exception {
        // Every kind of file part goes through the same checks.
        int[] types = {aldezo.CloudToothMessage.FILE_BEGIN, aldezo.CloudToothMessage.FILE_CONTINUATION,
                aldezo.CloudToothMessage.FILE_END};
        for (int type : types) {
            aldezo.CloudToothMessage received =
                    send(new aldezo.CloudToothMessage(type, "C:\\docs\\a.txt", new byte[] {(byte) type}, 9));
            aldezo.CloudToothMessage.FileMessage part = received.getFileMessage();
            assertEquals(type, received.getMessageType());
            assertEquals("C:\\docs\\a.txt", part.getFilePath());
            assertArrayEquals(new byte[] {(byte) type}, part.getFileBytes());
            // The size is expected to be 9 as sent, not the payload length of 1, so the size must
            // not be worked out from the bytes.
            assertEquals(9, part.getFileSize());
            assertEquals("a.txt", part.getFileName());
        }
        // A path with no backslash, no bytes and a size of zero checks that the whole path becomes
        // the name.
        aldezo.CloudToothMessage plain = new aldezo.CloudToothMessage(aldezo.CloudToothMessage.FILE_END, "a.txt",
                new byte[0], 0);
        assertEquals("a.txt", send(plain).getFileMessage().getFileName());
    }
}
