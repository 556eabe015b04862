/*
 * Runs one shell command by writing it to a sh or su process on standard input, then gathers the
 * merged output and the exit code into a CommandResult.
 */
package com.garnelin.simulator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shell 命令执行
 */
public class ExtensionManager {

    public static class CommandResult {
        public final int result;
        public final String output;

        public CommandResult(int result, String output) {
            this.result = result;
            this.output = output;
        }
    }

    /** 在 sh（root 时为 su）中执行命令，返回退出码与输出（错误输出并入，以免管道写满而阻塞）；失败时退出码为 -1 */
    public static CommandResult execCommand(String command, boolean root) {
        try {
            Process process = new ProcessBuilder(root ? "su" : "sh").redirectErrorStream(true).start();
            try (OutputStream stdin = process.getOutputStream()) {
                // The trailing exit makes the shell quit after the command, and closing stdin in
                // try-with-resources also gives it end of input.
                stdin.write((command + "\nexit\n").getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream stdout = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                // Reading the output to the end before waitFor keeps the child from blocking on a
                // full pipe, which would otherwise leave waitFor hanging.
                while ((read = stdout.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            return new CommandResult(process.waitFor(), output.toString("UTF-8"));
        } catch (Exception e) {
            SimulatorLogger.logError(e);
            return new CommandResult(-1, "");
        }
    }
}
