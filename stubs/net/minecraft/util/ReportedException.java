// Stand-in for Minecraft 1.12.2's ReportedException: carries a crash report.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ReportedException(CrashReport report) {
		super(report.toString(), report.getCause());
	}
}
