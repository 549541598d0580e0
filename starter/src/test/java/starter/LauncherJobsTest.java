/*
 * Drives the launcher frame through installation, the jar checksum check, profile creation and
 * editing, backup and restore, start of the installed program and the connection test. Order fixes
 * the test order, and each test relies on files left by the earlier ones. A temporary folder named
 * after the user becomes user.home, a separate Java process listens on local port 80, and a daemon
 * watcher answers dialogs on the event thread every 100 ms. The watcher records what it closes in
 * shown, and applies optionsAnswer, when one is set, to the next options dialog.
 */
package starter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.zip.Deflater;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The launcher's jobs through its own frame, in a temporary home. The environment check lets only
 * Java 1.6/1.7 on Windows 8 through, so the frame is built with those two properties set; the
 * licence was accepted before (starter.cfg holds the package revision). A watcher answers the
 * dialogs as a user would: message boxes are closed (a confirmation is then refused) and the
 * options dialog gets the values of the current test.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LauncherJobsTest {
	/**
	 * The watcher adds to this list on the event thread while the tests read and clear it, hence
	 * the synchronized list.
	 */
	static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile because a test thread sets it while the watcher thread reads and clears it.
	 */
	static volatile Consumer<DatabaseOptionsDialog> optionsAnswer = null;
	static StarterFrame frame;
	static Process pingServer;
	static String home, bin;

	@BeforeAll
	static void buildFrame() throws Exception {
		// a home named after the user, as the program checks when it starts
		home = Files.createDirectory(Files.createTempDirectory("starter-home").resolve(System.getProperty("user.name"))).toString();
		// Set before any Starter field is read below.
		System.setProperty("user.home", home);
		bin = Starter.installDir + "bin" + File.separator;
		new File(Starter.installDir).mkdirs();
		// The keys are the ones Options.load reads; the revision equals Starter.version.
		Files.write(new File(Starter.installDir + "starter.cfg").toPath(), ("RevisionPack=" + Starter.version + "\nFirstConnect=T\n").getBytes());
		// The server is run from source with a path relative to the working folder, so the tests
		// must start from the module folder.
		pingServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/ping/PingServer.java").inheritIO().start();
		// Tries up to 100 times at 200 ms intervals, about 20 seconds, for port 80 to accept a
		// connection. Setup continues even if it never does.
		for (int i = 0; i < 100 && !listening(); i++)
			Thread.sleep(200);
		Thread watcher = new Thread(LauncherJobsTest::answerDialogs);
		// Daemon, so the endless loop in answerDialogs does not keep the JVM running after the
		// last test.
		watcher.setDaemon(true);
		watcher.start();
		// Application1.main stores the command-line arguments in excludedNames. Here "-force" is
		// present only while the frame is built, and is then replaced by a single empty string.
		Starter.excludedNames = new String[] { "-force" };
		// The frame is built while os.name and java.version report an accepted environment.
		inAcceptedEnvironment(() -> frame = new StarterFrame());
		Starter.excludedNames = new String[] { "" };
	}

	@AfterAll
	static void stopServer() {
		pingServer.destroy();
	}

	static boolean listening() {
		// Any exception, such as a refused connection, counts as not listening.
		try (Socket s = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Swaps the two system properties for the length of job, and the finally block restores them
	 * even if job throws.
	 */
	static void inAcceptedEnvironment(Runnable job) {
		String os = System.getProperty("os.name"), java = System.getProperty("java.version");
		System.setProperty("os.name", "Windows 8");
		System.setProperty("java.version", "1.7.0_80");
		try {
			job.run();
		} finally {
			System.setProperty("os.name", os);
			System.setProperty("java.version", java);
		}
	}

	static void answerDialogs() {
		while (true) {
			try {
				// Each pass inspects and closes windows on the event thread, and the watcher waits
				// for the pass to finish before sleeping.
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows()) {
						if (!w.isVisible())
							continue;
						// The title is read before dispose; the tests look for these titles in
						// shown.
						if (w instanceof MessageDialog) {
							shown.add(((MessageDialog) w).getTitle());
							w.dispose();
						} else if ((w instanceof DatabaseOptionsDialog) && (optionsAnswer != null)) {
							optionsAnswer.accept((DatabaseOptionsDialog) w);
							// Cleared after one use so that the next pass does not apply the same
							// answer to the dialog again.
							optionsAnswer = null;
						} else if (w.getClass().getName().equals("evdalor.ClientDialog")) {
							newClient(w);
						} else if ((w instanceof Dialog) && w.getClass().getName().startsWith("evdalor.")) {
							shown.add(w.getClass().getName() + " " + ((Dialog) w).getTitle());
							// Other program dialogs receive a window-closing event rather than
							// dispose, so their own close handling runs.
							w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
						}
					}
				});
				Thread.sleep(100);
			} catch (Exception e) {
				// Any failure, including an interrupt during the sleep, ends the watcher.
				return;
			}
		}
	}

	/** The program's client dialog: a name, then its save button; a class it cannot load closes it unsaved. */
	static void newClient(Window dialog) {
		try {
			// The private name field is reached by reflection. If the field is missing or the
			// class cannot be linked, the error goes into shown and the dialog is disposed without
			// saving.
			Field name = dialog.getClass().getDeclaredField("jTextField1");
			name.setAccessible(true);
			((JTextComponent) name.get(dialog)).setText("Martin SPRL");
			find(dialog, AbstractButton.class, "Enregistrer").doClick();
		} catch (ReflectiveOperationException | LinkageError e) {
			shown.add(e.toString());
			dialog.dispose();
		}
	}

	static byte[] bundled(String jar) throws Exception {
		// Reads the jar bundled as a resource under addons, relative to the Starter class. A
		// missing resource gives null, which then fails at readAllBytes.
		try (InputStream in = Starter.class.getResourceAsStream("addons/" + jar)) {
			return in.readAllBytes();
		}
	}

	static byte[] read(String path) throws Exception {
		return Files.readAllBytes(new File(path).toPath());
	}

	static void write(String path, String text) throws Exception {
		new File(path).getParentFile().mkdirs();
		// ISO-8859-1 turns each character into exactly one byte.
		Files.write(new File(path).toPath(), text.getBytes("ISO-8859-1"));
	}

	static Properties properties(String path) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			p.load(in);
		}
		return p;
	}

	@Test
	@Order(1)
	void installPutsTheComponentJarsInBinAndTheDefaultProfile() throws Exception {
		for (String jar : new String[] { "EvdaLor.jar", "beui.jar", "prirara.jar", "ixrovel.jar", "bradetor.jar", "jcommon-1.0.16.jar", "jfreechart-1.0.13.jar", "iText-2.1.7.jar", "javax.mail-1.6.2.jar", "activation-1.1.jar" })
			assertArrayEquals(bundled(jar), read(bin + jar), jar);
		assertTrue(new File(Starter.installDir + "Defaut").isDirectory());
		assertTrue(new File(Starter.installDir + "Defaut.cfg").isFile());
	}

	@Test
	@Order(2)
	void checksumCheckReextractsTheMainJarAndWarnsForTheOthers() throws Exception {
		// Both jars get the same damage, yet afterwards only EvdaLor.jar is expected to be
		// re-extracted, while beui.jar stays damaged and raises a "Problème..." message.
		write(bin + "EvdaLor.jar", "damaged");
		write(bin + "beui.jar", "damaged");
		shown.clear();
		inAcceptedEnvironment(() -> Starter.checkEnvironment(frame));
		assertArrayEquals(bundled("EvdaLor.jar"), read(bin + "EvdaLor.jar"));
		assertEquals("damaged", new String(read(bin + "beui.jar")));
		assertTrue(shown.contains("Problème..."), shown.toString());
		// Puts the good beui.jar back so that later tests start from a complete install.
		Files.write(new File(bin + "beui.jar").toPath(), bundled("beui.jar"));
	}

	@Test
	@Order(3)
	void createdProfileHasItsFolderAndDescriptionAndIsListed() throws Exception {
		// The watcher applies this answer to the options dialog that createDatabase opens.
		optionsAnswer = dialog -> {
			dialog.nameField.setText("Compta");
			dialog.save();
		};
		frame.createDatabase();
		assertTrue(new File(Starter.installDir + "Compta").isDirectory());
		// Only the name was filled in, so the default description is expected.
		assertEquals("Nouvelle base de données...", properties(Starter.installDir + "Compta.cfg").getProperty("description"));
		assertTrue(Starter.listConfigNames().contains("Compta"));
	}

	@Test
	@Order(4)
	void editedOptionsAreSavedToTheSelectedProfile() throws Exception {
		// identifiers() moves the selection through every row, so the index is computed first and
		// the row selected afterwards.
		frame.databaseList.setSelectedIndex(Arrays.asList(identifiers()).indexOf("Compta"));
		optionsAnswer = dialog -> {
			find(dialog, JTextArea.class).setText("Caisse du magasin");
			dialog.save();
		};
		frame.editDatabaseOptions();
		assertEquals("Caisse du magasin", properties(Starter.installDir + "Compta.cfg").getProperty("description"));
	}

	/**
	 * Reads each row's value by selecting it, which leaves the last row selected.
	 */
	static Object[] identifiers() {
		Object[] ids = new Object[frame.databaseList.getModel().getSize()];
		for (int i = 0; i < ids.length; i++) {
			frame.databaseList.setSelectedIndex(i);
			ids[i] = frame.databaseList.getSelectedValue();
		}
		return ids;
	}

	static <T> T find(Container c, Class<T> type) {
		return find(c, type, null);
	}

	/** The first component of that type, and with that text when one is given (a button). */
	static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// The cast to AbstractButton happens only when text is given, so a text search for a
			// type that is not a button throws ClassCastException.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	@Order(5)
	void backupThenRestoreIntoTheSameProfileAndIntoANewOne() throws Exception {
		String db = Starter.installDir + "Compta" + File.separator;
		write(db + "evdalor.ini", "touchKey=TOUCHED\nregistration=ABC-123\nfirm=Dupont\n");
		write(db + "clients.b5f", "client 1;client 2");
		write(db + "perso.bdic", "");
		write(db + "profils" + File.separator + "canada.bradetor", "script");
		write(db + "notes.txt", "not backed up");
		write(db + "sv_clients.b5f", "not backed up");
		// Ages every file by a minute so that the backup's own date, checked below, is later than
		// the newest file in the profile.
		for (File f : new File(db).listFiles())
			f.setLastModified(System.currentTimeMillis() - 60000);
		File backup = new File(home, "Compta.evdalor");

		assertTrue(frame.saveDatabase("Compta", backup));
		assertEquals("Compta", Starter.readArchiveHeader(backup.getPath()));
		// The date stored in the archive must be after the profile's latest file date.
		assertTrue(Starter.parseDate(Starter.readIniFromArchive(backup.getPath())).after(Starter.getLatestBaseDate("Compta")));

		// One file is removed and another changed, so the restore is shown to bring back both.
		new File(db + "clients.b5f").delete();
		write(db + "profils" + File.separator + "canada.bradetor", "changed");
		assertTrue(frame.restoreDatabase(backup, "Compta"));
		assertEquals("client 1;client 2", new String(read(db + "clients.b5f")));
		assertEquals("script", new String(read(db + "profils" + File.separator + "canada.bradetor")));
		Properties ini = properties(db + "evdalor.ini");
		// After the restore, touchKey reads UNTOUCH and registration is empty, while the firm
		// entry keeps its value.
		assertEquals("UNTOUCH", ini.getProperty("touchKey"));
		assertEquals("", ini.getProperty("registration"));
		assertEquals("Dupont", ini.getProperty("firm"));

		// a profile that no longer exists here is created from the backup
		for (File f : new File(db).listFiles())
			f.delete();
		new File(db + "profils" + File.separator + "canada.bradetor").delete();
		new File(db + "profils").delete();
		new File(db).delete();
		new File(Starter.installDir + "Compta.cfg").delete();
		// With a null target, the restore goes into the profile named in the archive and recreates
		// both its folder and its .cfg.
		assertTrue(frame.restoreDatabase(backup, null));
		assertEquals("client 1;client 2", new String(read(db + "clients.b5f")));
		assertEquals("script", new String(read(db + "profils" + File.separator + "canada.bradetor")));
		assertEquals("Dupont", properties(db + "evdalor.ini").getProperty("firm"));
		// These two files were written as not backed up, so the rebuilt folder must not contain
		// them.
		assertFalse(new File(db + "notes.txt").exists());
		assertFalse(new File(db + "sv_clients.b5f").exists());
		assertTrue(properties(Starter.installDir + "Compta.cfg").getProperty("description").startsWith("Restauration"));

		// a synchronisation file of another profile is refused
		shown.clear();
		// Restoring this archive into Defaut must fail and show its message.
		assertFalse(frame.restoreDatabase(backup, "Defaut"));
		assertTrue(shown.contains("Restauration la base de données..."), shown.toString());

		// the older backup over the archive's own profile, changed since, asks first; declined, nothing is restored
		Starter.setIniProperty("Compta", "touchKey", "TOUCHED");
		write(db + "clients.b5f", "client 3");
		new File(db + "clients.b5f").setLastModified(System.currentTimeMillis() + 60000);
		shown.clear();
		// The watcher closes the warning, which refuses it; the call still returns true, and the
		// newer file content stays.
		assertTrue(frame.restoreDatabase(backup, null));
		assertTrue(shown.contains("Attention..."), shown.toString());
		assertEquals("client 3", new String(read(db + "clients.b5f")));
	}

	@Test
	@Order(6)
	void restoreOfATruncatedBlockEndsInAnError() throws Exception {
		// Builds an archive by hand: a header, then one entry whose block holds only the first
		// half of the deflate output, with every byte XORed with 0xFF.
		File archive = new File(home, "truncated.evdalor");
		BackupContainer c = new BackupContainer(archive.getPath());
		c.open();
		c.writeVersion();
		c.writeLabel("Abime");
		c.writeLabel(Starter.formatDate(new java.util.Date()));
		c.writeLabel("SOMEONE");
		c.writeLabel(Starter.version);
		c.writeEndMarker();
		c.writeName("clients.b5f");
		c.writeKind("X");
		c.close();
		byte[] text = "client 1;client 2;client 3".getBytes();
		Deflater deflater = new Deflater();
		deflater.setInput(text);
		deflater.finish();
		byte[] block = new byte[64];
		// The 64-byte buffer takes the whole deflate output; half of the count returned is kept.
		block = Arrays.copyOf(block, deflater.deflate(block) / 2); // the stream's first half
		deflater.end();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(archive, true))) {
			// The block is written after two lengths: the uncompressed length, 26 bytes here, then
			// the length of the truncated block.
			out.writeInt(text.length);
			out.writeInt(block.length);
			for (byte b : block)
				out.write(b ^ 0xFF);
		}

		// Fails if the restore takes longer than 30 seconds; otherwise the restore must report
		// failure.
		assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> frame.restoreDatabase(archive, null)));
	}

	@Test
	@Order(6)
	void restoreRefusesEntriesOutsideTheProfile() throws Exception {
		// Two cases: an entry name that climbs two folders out of the profile, and a profile name
		// that climbs one folder out of the install folder.
		for (String[] bad : new String[][] { { "Evil", "../../escaped.b5f" }, { "../Evil", "inside.b5f" } }) {
			File archive = new File(home, "evil.evdalor");
			// Deleted first, since the container does not truncate a file that already exists.
			archive.delete();
			BackupContainer c = new BackupContainer(archive.getPath());
			c.open();
			c.writeVersion();
			c.writeLabel(bad[0]);
			c.writeLabel(Starter.formatDate(new java.util.Date()));
			c.writeLabel("SOMEONE");
			c.writeLabel(Starter.version);
			c.writeEndMarker();
			c.writeName(bad[1]);
			c.writeKind("X");
			c.writeCompressed("payload".getBytes());
			c.writeStopMarker();
			c.close();

			assertFalse(frame.restoreDatabase(archive, null), bad[0] + " " + bad[1]);
			// Neither case may leave a file outside, a profile folder or a .cfg in home.
			assertFalse(new File(home, "escaped.b5f").exists());
			assertFalse(new File(home, "Evil").exists());
			assertFalse(new File(home, "Evil.cfg").exists());
		}
	}

	@Test
	@Order(7)
	void startRunsTheInstalledProgramOnTheProfileAndANewClientIsSaved() throws Exception {
		String db = Starter.installDir + "Compta" + File.separator;
		new File(db + "clients.b5f").delete(); // the restore test's stand-in text, not a clients file
		frame.databaseList.setSelectedIndex(Arrays.asList(identifiers()).indexOf("Compta"));
		SwingUtilities.invokeAndWait(() -> {
			// the launcher runs with its own jar alone on the class path
			Thread.currentThread().setContextClassLoader(ClassLoader.getPlatformClassLoader());
			find(frame, AbstractButton.class, "<html>Ouvrir la base de données sélectionnée...</html>").doClick();
		});
		// its clock timer then starts the program on the event thread, with the program's class loader
		ClassLoader[] program = new ClassLoader[1];
		// Polls up to 600 times at 200 ms intervals, two minutes in all, for the property the
		// program sets when it has started.
		for (int i = 0; i < 600 && !"STARTED".equals(System.getProperty("EVDALOR.COMMUNICATION.EXPR")); i++)
			Thread.sleep(200);
		// Reads the event thread's context loader, which the program set, to reach its classes by
		// name.
		SwingUtilities.invokeAndWait(() -> program[0] = Thread.currentThread().getContextClassLoader());
		Class<?> pz = program[0].loadClass("evdalor.PZ");
		// Waits in the same way for the program's static enableSAVE flag before asking for a new
		// client.
		for (int i = 0; i < 600 && !(Boolean) pz.getField("enableSAVE").get(null); i++)
			Thread.sleep(200);
		// Not waited for, so the test thread keeps polling for the clients file while the watcher
		// fills in and saves the client dialog.
		SwingUtilities.invokeLater(() -> {
			try {
				program[0].loadClass("evdalor.MainApp").getMethod("clientsIconsBar_nouvClient_actionPerformed").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		File clients = new File(db + "clients.b5f");
		for (int i = 0; i < 300 && !clients.exists(); i++)
			Thread.sleep(200);
		// On failure, shown appears in the message, including any class error that newClient
		// recorded.
		assertTrue(clients.exists(), shown.toString());
	}

	@Test
	@Order(8)
	void pingIsAnsweredByTheStandInAndRetriesAreOfferedWithoutIt() throws Exception {
		shown.clear();
		// run is called directly, so the ping runs on this thread and finishes before the
		// assertion.
		new PingThread().run();
		assertEquals(Collections.emptyList(), shown);

		// Once the server has stopped and been waited for, nothing answers on port 80 and a
		// "Problème de connexion..." message is expected.
		pingServer.destroy();
		pingServer.waitFor();
		new PingThread().run();
		assertTrue(shown.contains("Problème de connexion..."), shown.toString());
	}
}
