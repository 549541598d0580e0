/*
 * Sends documents through SendMail and MainApp.emailFacture to a local GreenMail SMTP server, then
 * reads back the MimeMessages it received. Before each test, the SMTP options point at that server
 * with no authentication, no SSL and no delay. The tests check the recipient, subject, attachment
 * name and PDF text, and that each mail also produces a blind copy to the sender. They also cover
 * a TaskList task queuing another from inside its run, a threaded send whose file is deleted right
 * after starting, sends that fail, and address validation.
 */
package evdalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import evdalor.html.HtmlDoc;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;

import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

/** A document mailed with its PDF through the SMTP server of the options (a local GreenMail). */
class SendMailTest {

  @RegisterExtension
  static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

  @TempDir
  Path dir;

  @BeforeEach
  void options() {
    Options.smtpServer = "127.0.0.1";
    // Uses the same port the GreenMail server listens on.
    Options.smtpPort = ServerSetupTest.SMTP.getPort();
    Options.smtpDelay = 0;
    Options.smtpUseAUTH = false;
    Options.smtpUseSSL = false;
    Options.myEmailAdress = "moi@societe.example";
  }

  /**
   * Builds a mail with a fixed subject, a plain body and an HTML body, and attaches the PDF at the
   * given path.
   */
  SendMail documentMail(String to, String pdf) {
    SendMail sm = new SendMail(Options.myEmailAdress, to, "Facture 2026-0001");
    sm.setMessage("Veuillez trouver notre facture.");
    sm.setHtmlMessage("<html><body>Veuillez trouver notre <b>facture</b>.</body></html>");
    sm.joinFile(pdf);
    return sm;
  }

  /**
   * Looks only at the top-level parts and returns the first part whose disposition is an
   * attachment, or null when there is none. It expects the message content to be a MimeMultipart.
   */
  static MimeBodyPart attachment(MimeMessage m) throws Exception {
    MimeMultipart mixed = (MimeMultipart) m.getContent();
    for (int i = 0; i < mixed.getCount(); i++) {
      MimeBodyPart p = (MimeBodyPart) mixed.getBodyPart(i);
      if (Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition())) return p;
    }
    return null;
  }

  @Test
  void documentArrivesWithPdfAndBlindCopy() throws Exception {
    String pdf = MyPDFMergerTest.pdf(dir.resolve("FACTURE-20260001.pdf").toFile(), "Facture 2026-0001 Client Dupont");
    SendMail sm = documentMail("client@dupont.example", pdf);
    sm.SendMessage();

    assertTrue(sm.status);
    MimeMessage[] got = greenMail.getReceivedMessages();
    assertEquals(2, got.length); // the client and the sender's blind copy
    assertEquals("Facture 2026-0001", got[0].getSubject());
    assertEquals("client@dupont.example", got[0].getHeader("To", ","));
    MimeBodyPart att = attachment(got[0]);
    // The attachment is named after the PDF file's own name.
    assertEquals("FACTURE-20260001.pdf", att.getFileName());
    assertTrue(att.getContentType().startsWith("application/pdf"));
    PdfReader r = new PdfReader(att.getInputStream());
    assertTrue(new PdfTextExtractor(r).getTextFromPage(1).contains("Client Dupont"));
  }

  @Test
  void documentMailedByTheProgramArrivesWithItsPdf() throws Exception {
    PZ.setUserDir(dir + File.separator);
    DataFilesTest.mainWindow();
    PZ.clients = new DbClients();
    Client c = DataFilesTest.client("Dupont SARL", "client@dupont.example");
    PZ.clients.addClient(c);
    PZ.factures = new DbFactures();
    Facture f = PZ.factures.addNewFacture(DataFilesTest.document(PZ.factures, 1, c.getId()));
    // as the TaskList task of MainApp.emailFacture(response, finSignalee) calls it
    SwingUtilities.invokeAndWait(() -> MainApp.emailFacture(HtmlDoc.unhtml(Options.factureEmailTxt, false),
        HtmlDoc.checkBodyText(Options.factureEmailTxt), f, false, false));

    // Read right after invokeAndWait returns, with no polling, so the send has completed inside
    // emailFacture.
    MimeMessage[] got = greenMail.getReceivedMessages();
    assertEquals(2, got.length);
    assertTrue(got[0].getSubject().contains(f.NumtoString()), got[0].getSubject());
    assertEquals("client@dupont.example", got[0].getHeader("To", ","));
    // Built the way the program names the file: type, a dash and the number, with accents removed
    // and then only letters and digits kept.
    String name = PZ.onlyAlphaNum(PZ.unAccents(f.type() + "-" + f.NumtoString())) + ".pdf";
    assertEquals(name, attachment(got[0]).getFileName());
    assertTrue(PdfExportTest.text(new PdfReader(attachment(got[0]).getInputStream()), 1).contains("Dupont SARL"));
    assertFalse(dir.resolve(name).toFile().exists()); // the program's temporary copy is removed
  }

  @Test
  void blockingTaskOfThePipelineMayQueueTheNextOne() throws Exception {
    // a blocking task runs on the event thread while the pipeline drains, as the mailing task does
    java.util.concurrent.CountDownLatch next = new java.util.concurrent.CountDownLatch(1);
    // The outer task queues the inner one from inside its own run. The latch opens only if that
    // inner task also runs, waiting five seconds at most.
    TaskList.invoke(new Task(1) {
      public void run() {
        TaskList.invoke(new Task() { public void run() { next.countDown(); } });
      }
    });
    assertTrue(next.await(5, java.util.concurrent.TimeUnit.SECONDS));
  }

  @Test
  void threadedSendKeepsAttachmentDeletedRightAfter() throws Exception {
    // RepportSet deletes the report PDF as soon as the threaded send has started
    File pdf = new File(MyPDFMergerTest.pdf(dir.resolve("Rapport.pdf").toFile(), "Rapport"));
    SendMail sm = documentMail("compta@societe.example", pdf.getPath());
    sm.ThreadedSendMessage();
    // The file is deleted as soon as the threaded send has started, yet the mail must still carry
    // the attachment.
    pdf.delete();

    // Polls up to 50 times, 100 ms apart, for the mail and its blind copy.
    for (int i = 0; i < 50 && greenMail.getReceivedMessages().length < 2; i++) Thread.sleep(100);
    assertEquals("Rapport.pdf", attachment(greenMail.getReceivedMessages()[0]).getFileName());
  }

  @Test
  void noServerOrNoRecipientLeavesStatusFalse() throws Exception {
    String pdf = MyPDFMergerTest.pdf(dir.resolve("doc.pdf").toFile(), "x");
    // An empty recipient must leave status false.
    SendMail empty = documentMail("", pdf);
    empty.SendMessage();
    assertFalse(empty.status);

    // Port 0 takes a free port. The socket is closed when the try ends, so nothing listens on that
    // port for the send.
    try (ServerSocket s = new ServerSocket(0)) {
      Options.smtpPort = s.getLocalPort();
    }
    SendMail noServer = documentMail("client@dupont.example", pdf);
    noServer.SendMessage();
    assertFalse(noServer.status);
    // Neither failed send reached the server.
    assertEquals(0, greenMail.getReceivedMessages().length);
  }

  @Test
  void checkEmailAdressesRefusesMalformedAddresses() {
    assertTrue(SendMail.checkEmailAdresses("jean.dupont@societe.example"));
    assertTrue(SendMail.checkEmailAdresses("a@b.example; c@d.example"));
    assertTrue(SendMail.checkEmailAdresses(""));  // a client may have no e-mail
    assertFalse(SendMail.checkEmailAdresses("jean.dupont"));
    // A domain without a dot is refused, an address containing a space is refused, and one bad
    // address in a list refuses the whole list.
    assertFalse(SendMail.checkEmailAdresses("jean@societe"));
    assertFalse(SendMail.checkEmailAdresses("jean dupont@societe.example"));
    assertFalse(SendMail.checkEmailAdresses("a@b.example; pas une adresse"));
  }
}
