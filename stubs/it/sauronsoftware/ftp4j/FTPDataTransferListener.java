// Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no package registry serves:
// the listener that FTPClient.download reports a transfer's progress to.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
