/*
 * Exercises the bWarn plugin's help, warning and kick paths in the stub Server from scripted
 * input, asserting on the captured console text. Each player's stored warning count lives in
 * config.yml in the temporary folder, so a second run in the same test continues from the first
 * run's counts.
 */
package me.elleRio.bWarn;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class bWarnTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Swaps System.out for a UTF-8 buffer during one run and returns everything printed, from
	 * enabling through disabling.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		new Server(tmp.getRoot()).run(new Scanner(String.join("\n", lines)));
		System.setOut(console);
		return out.toString("UTF-8");
	}

	private Path config() {
		return tmp.getRoot().toPath().resolve("bWarn/config.yml");
	}

	private static final String LINE = "[A] §3-----------------------------------------------------\n";
	private static final String HELP = LINE + "[A] §3[bWarn] §bHelp:\n"
			+ "[A] §3[bWarn] §b/warn <Player> <reason> - Warns a Player!\n"
			+ "[A] §3[bWarn] §bbWarn Plugin by Alex and Sam (Player123)\n" + LINE;
	/**
	 * The usage text from plugin.yml, as the stub server sends it to A after onCommand returns
	 * false.
	 */
	private static final String USAGE = "[A] /warn <Player> <reason>\n";

	@Test
	public void enableWritesDefaults() throws Exception {
		assertTrue(run().startsWith(
				"[bWarn] Plugin by Alex and Sam!\n[bWarn] Plugin enabled!\n"));
		assertTrue(Files.readString(config()).contains("broadcast: was warned!\n"
				+ "    kick: You have been warned 3 times!\n    reason: 'Reason:'"));
	}

	@Test
	public void disable() throws Exception {
		assertTrue(run().endsWith("[bWarn] Plugin disabled!\n"));
	}

	@Test
	public void helpWithoutArguments() throws Exception {
		assertTrue(run("join A", "A /warn").contains(HELP + USAGE));
	}

	@Test
	public void helpNeedsPermission() throws Exception {
		assertTrue(run("join A bWarn.help bWarn.warn", "A /warn help")
				.contains(HELP + "[bWarn] Plugin disabled!"));
		// Without bWarn.help, "help" is expected to yield only the usage line.
		assertTrue(run("join A", "A /warn help").contains("enabled!\n" + USAGE));
	}

	@Test
	public void fourthWarningKillsAndKicks() throws Exception {
		// B lacks bWarn.warn, so only the two warnings from A and the one from the console are
		// broadcast, leaving Bob: 3.
		assertTrue(run("join A bWarn.warn", "join B", "B /warn Bob",
				"A /warn Bob", "A /warn Bob", "console /warn Bob").contains(
				"[Broadcast] §3[bWarn] §bBob§3 was warned!\n".repeat(3)));
		assertTrue(Files.readString(config()).contains("Bob: 3"));
		// Bob joins so the fourth warning can reach him. The stub prints "died" for health at or
		// below zero and removes Bob on kick, and the count is expected to be reset to 0.
		assertTrue(run("join A bWarn.warn", "join Bob", "A /warn Bob").endsWith(
				"[Broadcast] §9Player Bob was warned 3 times!\nBob died\n"
				+ "Bob was kicked: You have been warned 3 times!\n"
				+ "[bWarn] Plugin disabled!\n"));
		assertTrue(Files.readString(config()).contains("Bob: 0"));
	}

	@Test
	public void fourthWarningWithReasonOffline() throws Exception {
		String warn = "A /warn Bob spam";
		// A holds only bWarn.warn.reason. The fourth warning fails because Bob never joined, yet
		// the count is still expected back at 0.
		String out = run("join A bWarn.warn.reason", warn, warn, warn, warn);
		assertTrue(out.contains(("[Broadcast] §3[bWarn] §bBob§3 was warned! Reason: "
				+ "§3spam\n").repeat(3) + "[A] §cBob ist nicht online!\n" + USAGE));
		assertTrue(Files.readString(config()).contains("Bob: 0"));
	}

	@Test
	public void tooManyArguments() throws Exception {
		assertTrue(run("join A bWarn.warn bWarn.warn.reason", "A /warn a b c")
				.contains("[A] §3[bWarn] §cToo many arguments!\n"
						+ "[A] §3[bWarn] §b/warn <Player> <reason> - Warns a Player!\n"
						+ USAGE));
	}
}
