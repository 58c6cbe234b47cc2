package com.TalneTec.IndianMusicPlayer.CustomClass;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails subject and body from Constant.senderMail to Constant.recipientMail. The constructor
 * blocks until the mail is handed to the SMTP server (system properties mail.smtp.host and
 * mail.smtp.port), logged in as the sender, and throws when it could not be sent.
 */
public class DataSender {

    public DataSender(String subject, String body) throws MessagingException {
        Properties properties = new Properties();
        // Host and port come from system properties. When they are unset, the local host and port
        // 25 are used.
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "127.0.0.1"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        // With auth on, Transport.send logs in with the sender's address and password given below.
        properties.put("mail.smtp.auth", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(properties));
        message.setFrom(new InternetAddress(Constant.senderMail));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Constant.recipientMail));
        message.setSubject(subject);
        message.setText(body);
        // Blocks on the network, which Android refuses on the main thread. Throws
        // MessagingException on any send failure.
        Transport.send(message, Constant.senderMail, Constant.mailPassword);
    }
}
