package aldezo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The CloudTooth message that is sent between the client and server.
 * This object falls into three categories - text, file listing and file.
 * Each category sends different information that should be interpreted according to the message type.
 * But this object serves a few purposes, which is:
 * 1. Be sendable through ObjectStreams
 * 2. Determine the type of message that is sent
 * 3. Hold the information that was sent
 */
public class CloudToothMessage implements Serializable{

    /** The message type that should be sent is simply a text message */
    public static final int TEXT = 0;
    /** The message type that should be used to send a list of files */
    public static final int FILE_LISTING = 1;
    /** The message type that indicates the beginning of a file */
    public static final int FILE_BEGIN = 2;
    /** The message type that indicates the continuation of a file */
    public static final int FILE_CONTINUATION = 3;
    /** The message type that indicates the ending of a file */
    public static final int FILE_END = 4;

    /** An integer representation of the type of message to be sent */
    private int messageType = -1;
    /** A text message that the client/server can send */
    private String text = null;
    /** An array of file paths in a string */
    private ArrayList<String> filePaths = null;
    /** A FileMessage object if the message carries part of a file */
    private FileMessage fileMessage = null;

    /**
     * The FileMessage class is a messaging object that the client and server should
     * use in order to send their bytes.
     * This class will include the file path, the file size and the file bytes.
     */
    public class FileMessage implements Serializable {

        /**
         * Because this inner class is not static, each instance holds a reference to its enclosing
         * CloudToothMessage, and serialising it also writes that message.
         */
        private byte[] fileBytes = null;
        private String filePath;
        /**
         * The size is stored separately from fileBytes, so it need not equal fileBytes.length.
         */
        private long fileSize;
        private String fileExtension;

        public FileMessage(String path, byte[] fileBytes, long fileSize) {
            this.fileBytes = fileBytes;
            filePath = path;
            this.fileSize = fileSize;
        }

        public String getFileName() {
            return extractFileName(filePath);
        }

        public byte[] getFileBytes() {
            return fileBytes;
        }

        public String getFilePath() { return filePath; }

        public long getFileSize() { return fileSize; }

        /**
         * Method used to split the backslash-separated filepath string into one string, which is the file name.
         */
        private String extractFileName(String path) {
            // The regex matches one backslash, so "C:\dir\a.txt" splits into "C:", "dir" and
            // "a.txt". Forward slashes are not split, so "dir/a.txt" comes back whole. A trailing
            // backslash is ignored because split drops trailing empty strings, so "a\b\" gives
            // "b". A null path throws a NullPointerException.
            String[] folders = path.split("\\\\");
            // Both branches return the last element. An empty path gives one empty element and
            // returns "".
            if (folders.length == 1) {
                return folders[0];
            } else {
                return folders[folders.length-1];
            }
        }
    }

    /**
     * Constructor for this message, taking in the type of message and message.
     */
    public CloudToothMessage(int msgType, String txt) {
        // Nothing here checks that msgType is TEXT. The same holds for the other constructors and
        // their types.
        messageType = msgType;
        text = txt;
    }

    /**
     * Constructor for this message, taking in the type of message and an array of file paths.
     */
    public CloudToothMessage(int msgType, ArrayList<String> paths) {
        messageType = msgType;
        filePaths = paths;
    }

    /**
     * Constructor for this message, taking in the type of message, the file path, an array of file bytes
     * and the file size.
     */
    public CloudToothMessage(int msgType, String filePath, byte[] bytes, long fileSize) {
        messageType = msgType;
        // This FileMessage is bound to this outer message, and the byte array is kept by reference
        // rather than copied.
        fileMessage = new FileMessage(filePath, bytes, fileSize);
    }

    /**
     * Method to return an integer representation of the message type.
     * This method will return the type of message in order to differentiate which type of message came from the client/server.
     */
    public int getMessageType() {
        return messageType;
    }

    /**
     * Method to return the text sent from the client/server.
     */
    public String getText() {
        return text;
    }

    /**
     * Method to return an arraylist containing all the file paths.
     * This method will be used in order to display the files at the client.
     */
    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    /**
     * Method to return the FileMessage object that is holding file information such as:
     * 1. File bytes to be sent
     * 2. The filepath of the file being sent
     * 3. The size of the file
     */
    public FileMessage getFileMessage() {
        return fileMessage;
    }
}
