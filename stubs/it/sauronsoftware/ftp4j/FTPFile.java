// Stand-in for the ftp4j library (it.sauronsoftware.ftp4j), which no package registry serves:
// one entry of a directory listing given by FTPClient.list.
package it.sauronsoftware.ftp4j;

public class FTPFile {

    private final String name;
    private final long size;

    FTPFile(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
