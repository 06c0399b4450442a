// Stand-in for Minecraft 1.12.2's CrashReport: a description, its cause and named categories.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
	private final String description;
	private final Throwable cause;
	private final List<CrashReportCategory> categories = new ArrayList<>();

	public CrashReport(String description, Throwable cause) {
		this.description = description;
		this.cause = cause;
	}

	/**
	 * Always makes a new report; the game reuses the report of a ReportedException cause.
	 */
	public static CrashReport func_85055_a(Throwable cause, String description) {
		return new CrashReport(description, cause);
	}

	public CrashReportCategory func_85058_a(String name) {
		CrashReportCategory category = new CrashReportCategory(name);
		categories.add(category);
		return category;
	}

	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return description + " " + categories;
	}
}
