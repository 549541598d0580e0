/*
 * Builds a MIME message from the sender, recipients, subject, text, optional HTML and joined
 * files, then passes it to JavaMail's Transport, either on the calling thread or on a new thread.
 * createMessage builds the session and reads every attachment before any send starts. send then
 * waits and sends inside a lock on the class, so all instances share one lastSend timestamp. The
 * message, HTML and files must be set before SendMessage or ThreadedSendMessage is called. After a
 * threaded send, status is only meaningful once that thread has finished.
 */
package evdalor;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Sends an e-mail through the SMTP server of the options (smtpServer, smtpPort, smtpUseSSL,
 * smtpUseAUTH with smtpAUTH_Login/Pass): a text part, an HTML part when one is set, and the
 * joined files. The sender gets a blind copy. Sends are spaced by Options.smtpDelay seconds.
 * status tells whether the last send went through; the parent's title shows the sending.
 */
public class SendMail {
  public Frame parent = null;
  public String oldtitle = "";
  public boolean status = false;

  private String from;
  private String to;
  private String subject;
  private String message = "";
  private String htmlMessage = null;
  private Vector files = new Vector();
  private static long lastSend = 0;

  public SendMail(String from, String to, String subject) {
    this.from = from;
    this.to = to;
    this.subject = subject;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setHtmlMessage(String htmlMessage) {
    this.htmlMessage = htmlMessage;
  }

  public void joinFile(String fname) {
    files.addElement(fname);
  }

  /**
   * True when every address of the list (separated by commas or semicolons) is well formed,
   * or when the list is empty.
   */
  public static boolean checkEmailAdresses(String adresses) {
    // Semicolons become commas so both separators parse, and an all-blank list returns true before
    // any parsing.
    String s = adresses.trim().replace(';', ',');
    if (s.length() == 0) {
      return true;
    }
    try {
      Pattern p = Pattern.compile(".+@.+\\.[a-z]+", Pattern.CASE_INSENSITIVE);
      InternetAddress[] list = InternetAddress.parse(s, true);
      for (int i = 0; i < list.length; i++) {
        list[i].validate();
        if (!p.matcher(list[i].getAddress()).matches()) {
          return false;
        }
      }
      // A list that parses to no address at all gives false.
      return list.length > 0;
    } catch (AddressException e) {
      return false;
    }
  }

  private MimeMessage createMessage() throws Exception {
    Properties props = new Properties();
    props.put("mail.smtp.host", Options.smtpServer);
    props.put("mail.smtp.port", "" + Options.smtpPort);
    props.put("mail.smtp.auth", Options.smtpUseAUTH ? "true" : "false");
    props.put("mail.smtp.ssl.enable", Options.smtpUseSSL ? "true" : "false");
    MimeMessage msg = new MimeMessage(Session.getInstance(props));
    if (from != null && from.trim().length() > 0) {
      msg.setFrom(new InternetAddress(from.trim()));
      msg.addRecipient(Message.RecipientType.BCC, new InternetAddress(from.trim()));
    } else {
      // With no sender given, the no-argument setFrom takes the address from the session.
      msg.setFrom();
    }
    InternetAddress[] rcpt = InternetAddress.parse(to.trim().replace(';', ','), true);
    if (rcpt.length == 0) {
      throw new AddressException("no recipient", to);
    }
    msg.setRecipients(Message.RecipientType.TO, rcpt);
    msg.setSubject(subject, "UTF-8");
    msg.setSentDate(new Date());

    // The "alternative" part holds the text and then the HTML, and readers prefer the last form
    // they can show. It is wrapped in a "mixed" part so the attachments sit beside the body.
    MimeMultipart body = new MimeMultipart("alternative");
    MimeBodyPart text = new MimeBodyPart();
    text.setText(message, "UTF-8");
    body.addBodyPart(text);
    if (htmlMessage != null) {
      MimeBodyPart html = new MimeBodyPart();
      html.setContent(htmlMessage, "text/html; charset=UTF-8");
      body.addBodyPart(html);
    }
    MimeMultipart mixed = new MimeMultipart("mixed");
    MimeBodyPart bodyPart = new MimeBodyPart();
    bodyPart.setContent(body);
    mixed.addBodyPart(bodyPart);
    // the files are read now, so they may be removed while a threaded send runs
    for (int i = 0; i < files.size(); i++) {
      File fl = new File((String) files.elementAt(i));
      // Only a name ending in .pdf gets its own type, and every other file is sent as generic
      // binary.
      String type = fl.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
      MimeBodyPart att = new MimeBodyPart();
      att.setDataHandler(new DataHandler(new ByteArrayDataSource(Files.readAllBytes(fl.toPath()), type)));
      att.setFileName(fl.getName());
      mixed.addBodyPart(att);
    }
    msg.setContent(mixed);
    return msg;
  }

  private void send(MimeMessage msg) {
    if (parent != null) {
      parent.setTitle(oldtitle + " - Envoi du message en cours...");
    }
    try {
      synchronized (SendMail.class) {
        // For example, with smtpDelay 5, a last send at 10000 ms and now at 12000 ms, the wait is
        // 3000 ms. The sleep holds the lock, so other senders queue behind it.
        long wait = lastSend + Options.smtpDelay * 1000L - System.currentTimeMillis();
        if (wait > 0) {
          Thread.sleep(wait);
        }
        if (Options.smtpUseAUTH) {
          Transport.send(msg, Options.smtpAUTH_Login, Options.smtpAUTH_Pass);
        } else {
          Transport.send(msg);
        }
        // lastSend moves only after a successful send, so a failed send does not delay the next
        // one.
        lastSend = System.currentTimeMillis();
      }
      status = true;
    } catch (Exception e) {
      System.out.println("SendMail: " + e);
      status = false;
    }
    // The title is restored whether or not the send failed.
    if (parent != null) {
      parent.setTitle(oldtitle);
    }
  }

  public void SendMessage() {
    try {
      send(createMessage());
    } catch (Exception e) {
      System.out.println("SendMail: " + e);
      status = false;
    }
  }

  public void ThreadedSendMessage() {
    try {
      // The message is built on the caller's thread, so a build error sets status false at once
      // and no thread is started.
      final MimeMessage msg = createMessage();
      new Thread("SendMail") {
        public void run() {
          send(msg);
        }
      }.start();
    } catch (Exception e) {
      System.out.println("SendMail: " + e);
      status = false;
    }
  }
}
