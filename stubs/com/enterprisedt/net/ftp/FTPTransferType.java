/*
 * Small replacement for the edtFTPj API (com.enterprisedt.net.ftp), only the members the project
 * calls; the work is handed on to commons-net's FTPClient. A transfer type names the matching
 * commons-net file type.
 */
package com.enterprisedt.net.ftp;

import org.apache.commons.net.ftp.FTP;

public class FTPTransferType {

    public static final FTPTransferType BINARY = new FTPTransferType(FTP.BINARY_FILE_TYPE);

    final int fileType;

    private FTPTransferType(int fileType) {
        this.fileType = fileType;
    }
}
