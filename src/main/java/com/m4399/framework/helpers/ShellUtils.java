/*
 * Runs a batch of commands by writing them to the stdin of a single sh or su process, and returns
 * its exit code plus, optionally, the captured output. Each command is written as a line, then
 * "exit", and only after that are stdout and stderr read to the end before waitFor collects the
 * exit code. Streams are closed and the process is destroyed in every case, and the results come
 * back in a CommandResult.
 */
package com.m4399.framework.helpers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
    public static final String SU_SHELL = "su";
    public static final String SH_SHELL = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String LINE_BREAK = "\n";

    /**
     *  执行shell命令
     * @param commands 要执行的命令
     * @param root 是否使用su执行
     * @param needResultMsg 是否读取标准输出和错误输出
     */
    public static CommandResult runCommand(String[] commands,boolean root,boolean needResultMsg){
        // Stays -1 when there are no commands or when an exception occurs before waitFor returns.
        int result = -1;
        if(commands == null||commands.length== 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successful = null;
        BufferedReader errror = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream dos=null;
        try{
            // All commands share one shell session, so a cd or an exported variable carries over
            // to the commands after it.
            process = Runtime.getRuntime().exec(
                    root? SU_SHELL:SH_SHELL
            );

            dos = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so {"ls", null, "id"} writes "ls\nid\nexit\n".
                if(command == null) continue;
                // getBytes uses the platform's default charset.
                dos.write(command.getBytes());
                dos.writeBytes(LINE_BREAK);
                dos.flush();
            }

            // The exit line ends the shell after the last command, which lets the readers reach
            // end of stream and waitFor return.
            dos.writeBytes(EXIT_COMMAND);
            dos.flush();

            // The output is read before waiting, so a long output can't fill the pipe and block the
            // shell.
            if(needResultMsg){
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();

                successful = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                errror = new BufferedReader(
                        new InputStreamReader(process.getErrorStream()));
                String line;
                // Stdout is drained fully before stderr, and every line gets "\n" appended, so
                // non-empty output always ends with a newline.
                while((line = successful.readLine())!= null){
                    successMsg.append(line).append("\n");
                }
                while((line = errror.readLine())!= null){
                    errorMsg.append(line).append("\n");
                }
            }
            result = process.waitFor();

        }catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after exceptions alike, so the pipes are closed and the
            // process is destroyed either way.
            try {
                if(dos!=null) {
                    dos.close();
                }
                if(successful != null) {
                    successful.close();
                }
                if (errror != null) {
                    errror.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(process != null) {
                process.destroy();
            }
        }
        // Both texts are null when needResultMsg is false or when the command list was empty.
        return new CommandResult(result, successMsg == null ? null:successMsg.toString(),
                errorMsg== null? null:errorMsg.toString());
    }

    public static class CommandResult {
        public int exitCode;
        public String output;
        public String errorOutput;

        /**
         * Leaves output and errorOutput null.
         */
        public CommandResult(int exitCode){
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String output, String errorOutput){
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }
}
