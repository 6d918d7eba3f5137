/*
 * Small replacement for the edtFTPj API (com.enterprisedt.net.ftp), only the members the project
 * calls; the work is handed on to commons-net's FTPClient. connect() opens the connection to port
 * 21 of the remote host, logs in and uses passive mode; a refused command throws FTPException
 * with the server's reply.
 */
package com.enterprisedt.net.ftp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTransferClient {

    private final FTPClient client = new FTPClient();
    private String remoteHost;
    private String userName;
    private String password;

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void connect() throws FTPException, IOException {
        client.connect(remoteHost);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            String reply = client.getReplyString();
            client.disconnect();
            throw new FTPException(reply);
        }
        if (!client.login(userName, password)) {
            String reply = client.getReplyString();
            client.disconnect();
            throw new FTPException(reply);
        }
        client.enterLocalPassiveMode();
    }

    public String[] directoryNameList() throws FTPException, IOException {
        String[] names = client.listNames();
        if (names == null) throw new FTPException(client.getReplyString());
        return names;
    }

    public void changeDirectory(String dir) throws FTPException, IOException {
        if (!client.changeWorkingDirectory(dir)) throw new FTPException(client.getReplyString());
    }

    public void setContentType(FTPTransferType type) throws FTPException, IOException {
        if (!client.setFileType(type.fileType)) throw new FTPException(client.getReplyString());
    }

    public void uploadFile(String localPath, String remoteFile) throws FTPException, IOException {
        try (InputStream in = new FileInputStream(localPath)) {
            if (!client.storeFile(remoteFile, in)) throw new FTPException(client.getReplyString());
        }
    }

    public void disconnect() throws FTPException, IOException {
        try {
            if (client.isConnected()) client.logout();
        } finally {
            client.disconnect();
        }
    }
}
