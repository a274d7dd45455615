// Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no package registry serves:
// a real FTP client (passive mode, binary transfers, as ftp4j uses for such files) that hands
// on to Apache commons-net's FTPClient.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient {

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    public String[] connect(String host, int port) throws IOException {
        client.connect(host, port);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            String reply = client.getReplyString();
            client.disconnect();
            throw new IOException(reply);
        }
        client.enterLocalPassiveMode();
        return client.getReplyStrings();
    }

    public void login(String username, String password) throws IOException {
        // A refused login throws IOException with the server's reply in this stub, where ftp4j
        // throws its own FTPException.
        if (!client.login(username, password)) {
            throw new IOException(client.getReplyString());
        }
    }

    public FTPFile[] list(String fileSpec) throws IOException {
        org.apache.commons.net.ftp.FTPFile[] entries = client.listFiles(fileSpec);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            throw new IOException(client.getReplyString());
        }
        FTPFile[] files = new FTPFile[entries.length];
        for (int i = 0; i < entries.length; i++) {
            files[i] = new FTPFile(entries[i].getName(), entries[i].getSize());
        }
        return files;
    }

    public void download(String remoteFileName, File localFile, FTPDataTransferListener listener)
            throws IOException {
        client.setFileType(FTP.BINARY_FILE_TYPE);
        OutputStream out = new FileOutputStream(localFile);
        try {
            InputStream in = client.retrieveFileStream(remoteFileName);
            if (in == null) {
                throw new IOException(client.getReplyString());
            }
            // The listener is used without a null check, so a null listener throws
            // NullPointerException here, while ftp4j accepts null; aborted() is never called in
            // this stub.
            listener.started();
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                    listener.transferred(length);
                }
            } catch (IOException e) {
                listener.failed();
                throw e;
            } finally {
                in.close();
            }
            if (!client.completePendingCommand()) {
                listener.failed();
                throw new IOException(client.getReplyString());
            }
            listener.completed();
        } finally {
            out.close();
        }
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (!client.isConnected()) {
            throw new IllegalStateException("Client not connected");
        }
        try {
            if (sendQuitCommand) {
                client.logout();
            }
        } finally {
            client.disconnect();
        }
    }
}
