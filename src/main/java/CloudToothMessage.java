import java.io.Serializable;
import java.util.ArrayList;

/**
 * The CloudTooth message that is sent between the client and server.
 * This object falls under three categories - greeting, file listing or file.
 * Each category sends different information that should be interpreted according to the message type.
 */
public class CloudToothMessage implements Serializable {

    /** The message type that should be sent is simply a greeting */
    public static final int GREETING = 0;

    /** The message type that should be used to send a list of files */
    public static final int FILE_LISTING = 1;

    /** The message type that should be used to send a file */
    public static final int FILE = 2;

    /** An integer representation of the type of message to be sent */
    private int messageType = -1;

    /**
     * Each constructor sets only one of these three payload fields and leaves the other two null,
     * so a reader should check getMessageType before choosing a getter.
     */
    private String message = null;
    private ArrayList<String> filePaths = null;
    private byte[] fileBytes = null;

    /**
     * Constructor for this message, taking in the type of message and message.
     */
    public CloudToothMessage(int msgType, String msg) {
        // The type is stored exactly as passed and is not compared with the kind of payload given.
        messageType = msgType;
        message = msg;
    }

    /**
     * Constructor for this message, taking in the type of message and an array of file paths.
     */
    public CloudToothMessage(int msgType, ArrayList<String> paths) {
        messageType = msgType;
        // The caller's list is kept by reference, so later changes to it show up in this message
        // until it is serialised.
        filePaths = paths;
    }

    /**
     * Constructor for this message, taking in the type of message and an array of file bytes
     */
    public CloudToothMessage(int msgType, byte[] bytes) {
        messageType = msgType;
        // The array is kept by reference, not copied.
        fileBytes = bytes;
    }

    /**
     * Method to return an integer representation of the message type.
     * This method will return the type of message in order to differentiate which type of message came from the client/server.
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * Method to return the message sent from the client/server.
     * This method will be used in order to determine the greeting that was sent from the client/server.
     */
    public String getGreeting() {
        // This is null for messages built from a path list or from bytes.
        return message;
    }

    /**
     * Method to return an arraylist containing all the file paths.
     * This method will be used in order to display the files at the client.
     */
    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    /**
     * Method to return an array of bytes representing the file to be sent.
     * This method will be used by the client/server in order to re-construct the file.
     */
    public byte[] getFileBytes() {
        return fileBytes;
    }
}
