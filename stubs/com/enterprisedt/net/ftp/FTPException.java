/*
 * Small replacement for the edtFTPj API (com.enterprisedt.net.ftp), only the members the project
 * calls; the work is handed on to commons-net's FTPClient. Thrown with the server's reply text
 * when a command is refused.
 */
package com.enterprisedt.net.ftp;

public class FTPException extends Exception {

    public FTPException(String msg) {
        super(msg);
    }
}
