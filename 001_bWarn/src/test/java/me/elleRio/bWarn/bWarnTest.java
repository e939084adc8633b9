/*
 * Runs the bWarn plugin in the stub Server on scripted lines ("join NAME perms...", "NAME /cmd
 * args", "console /cmd args") and checks the captured console text. The console passes every
 * permission check. The config.yml in the temporary folder outlives a run, so a later run in the
 * same test sees it.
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
	 * Swaps System.out for a UTF-8 buffer during one run, so the enable, command and disable
	 * output all land in the returned string.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		new Server(tmp.getRoot()).run(new Scanner(String.join("\n", lines)));
		System.setOut(console);
		return out.toString("UTF-8");
	}

	/**
	 * The leading space matches the separator that Player.sendMessage puts after "[NAME]", so
	 * "[B]" + USAGE equals a printed usage line.
	 */
	private static final String USAGE = " /warn <Player> <reason>\n";

	private Path config() {
		return tmp.getRoot().toPath().resolve("bWarn/config.yml");
	}

	@Test
	public void enableWritesMissingDefaults() throws Exception {
		assertTrue(run().startsWith(
				"[bWarn] Plugin by Alderwood!\n[bWarn] Plugin aktivatet!\n"));
		assertTrue(Files.readString(config()).contains(
				"broadcast: was warned!\n    reason: 'Reason:'"));
		// Keeps only the broadcast key, so the second run must restore the missing reason default
		// and leave "hi" untouched.
		Files.writeString(config(), "Config:\n  messages:\n    broadcast: hi\n");
		run();
		assertTrue(Files.readString(config()).contains(
				"broadcast: hi\n    reason: 'Reason:'"));
	}

	@Test
	public void disable() throws Exception {
		assertTrue(run().endsWith("[bWarn] Plugin deactivatet!\n"));
	}

	@Test
	public void helpNeedsPermission() throws Exception {
		String line = "[A] §c-----------------------------------------------------\n";
		// Commands match plugin.yml names without regard to case. A is expected to get help
		// followed by the usage line, and B only the usage line.
		assertTrue(run("join A bWarn.help", "join B", "A /bWarn", "B /bwarn")
				.contains(line + "[A] §c/warn <Player> <reason> - Warns a Player!\n"
						+ "[A] §cbWarn Plugin by Alderwood and Brookfield42\n"
						+ line + "[A] /bWarn\n[B] /bWarn\n[bWarn]"));
	}

	@Test
	public void warnNeedsPermission() throws Exception {
		String warned = "[Broadcast] §4[bWarn] §cBob was warned!\n";
		assertTrue(run("join A bWarn.warn", "join B", "A /warn Bob", "B /warn Bob",
				"console /warn Bob").contains("aktivatet!\n" + warned + "[B]"
						+ USAGE + warned + "[bWarn]"));
	}

	@Test
	public void warnWithOneWordReason() throws Exception {
		assertTrue(run("join A bWarn.warn.reason", "join B bWarn.warn",
				"B /warn Bob spam", "A /warn Bob", "A /warn Bob spam eggs",
				"A /warn Bob spam").contains("aktivatet!\n[B]" + USAGE + "[A]"
				+ USAGE + "[A]" + USAGE + "[Broadcast] §4[bWarn] §cBob was warned!"
				+ " Reason: spam\n[bWarn]"));
	}
}
