package com.talriza.rateus;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Class determine based on the condition provided by network for showing the
 * rating prompt for given application
 * 
 * 
 */
public class PromptsRateUtility {
	private MeHelpSharedPref share; // Shared preference for getting counts
									// information
	private Context mContext; // Context for reading the installation time
	private RatingReview retr_config; // rating prompt configuration received
										// from the network

	/**
	 * Basic Constructor for providing the context and the rating prompt
	 * configuration
	 * 
	 * @param mContext
	 * @param retr_config
	 */
	public PromptsRateUtility(Context mContext, RatingReview retr_config) {
		// Every construction changes the stored counts, so one instance should be built per check.
		share = MeHelpSharedPref.getInstance(mContext);
		this.mContext = mContext;
		this.retr_config = retr_config;
		// increasing enter count if same day, increasing register count
		initEnterCount(mContext);
		share.setTotalReg_count(share.getTotalReg_Count() + 1);
		System.out.println("PromptsRateUtility.PromptsRateUtility "+share.getTotalReg_Count());
		// updating cycle count 
		updateCycleCount(mContext);
	}

	/**
	 * Increasing the enter count on the same day, restarting it on a new day
	 * 
	 * @param context
	 */
	private void initEnterCount(Context context) {
		// fetching record
		String[] enter_info = share.getEnter_count().split("#");
		// The enter count restarts at 1 on a new day. Example: stored "3#2" on day 3 gives "3#3",
		// and on day 4 it gives "4#1".
		long day_count = PromptsRateUtility.getDaysDiff(context);
		int enter_count = 0;
		// matching with current difference
		if (Long.parseLong(enter_info[0]) == day_count) {
			enter_count = Integer.parseInt(enter_info[1]);
		}

		share.setEnter_count(day_count + "#" + (enter_count + 1));
	}

	/**
	 * With limit_status 1, both the skip gate and the day gate must pass before processRegShow
	 * decides. Otherwise only processRegShow decides.
	 */
	public boolean showHelpDesk() {
		long day_count = PromptsRateUtility.getDaysDiff(mContext);

		boolean skipstatus = true;
		boolean daybasis = true;

		boolean show = true;

		if (retr_config.limit_status == 1) {
			System.out.println("<<<checking PromptsUtility.showPrompt() moreLimits.isEnabled()");
			// user_skips_status is a string. A non-numeric value throws NumberFormatException,
			// which isShow catches and turns into false.
			if (Integer.parseInt(retr_config.user_skips_status) == 1) {
				int max_skip_count = retr_config.user_skip_count;

				int skip_count = share.getSkip_count();
				if (skip_count < max_skip_count) {
					System.out.println("=============================skip_count < max_skip_count"
							+ skip_count + "<" + max_skip_count);
					skipstatus = true;
				} else {
					skipstatus = false;
				}
			}
			// Checking for day basis
			if (retr_config.dont_show_status == 1) {

				int max_prompt_count = retr_config.dont_show_count;

				int max_prompt_days = retr_config.dont_show_days;
				int reg_count = Integer.parseInt(share.getCycleCount().split("#")[1]);
				System.out.println("<<<checking updateCycleCount prompts reg_count = "
						+ reg_count + "Day_count = " + day_count + "max_prompt_days = "
						+ max_prompt_days + "max_prompt_count = " + max_prompt_count
						+ "cyclecount = "
						+ Integer.parseInt(share.getCycleCount().split("#")[0])
						+ "==getCycle(mContext)===" + getCycle());
				// calculating based on cycle count
				if (day_count > max_prompt_days) {
					System.out.println("<<<checking updateCycleCount prompts reg_count 2= "+getCycle());
					if (Integer.parseInt(share.getCycleCount().split("#")[0]) < getCycle()) {

						// a new cycle has started, restarting its count
						share.setCycleCount(getCycle() + "#" + 0);
						System.out.println("<<<checking updateCycleC else if reg_count ="
								+ reg_count);
						daybasis = true;

					} else if (Integer.parseInt(share.getCycleCount().split("#")[0]) == getCycle()) {
						if (reg_count < max_prompt_count) {

							daybasis = true;
						} else {
							daybasis = false;
						}
					} else {

						// The stored cycle is ahead of the current one, so the prompt is
						// suppressed.
						daybasis = false;
					}
				}else{
					if (reg_count < max_prompt_count) {
						System.out.println("<<<checking updateCycle else if reg_count ="
								+ reg_count);
						daybasis = true;
					} else {
						daybasis = false;
					}
				}
			}

			System.out.println("<<<checking skipstatus " + skipstatus + " daybasis "
					+ daybasis);
			if (skipstatus && daybasis) {
				show = processRegShow(retr_config, day_count);
			} else {
				show = false;
			}

		} else {

			show = processRegShow(retr_config, day_count);

		}

		
	
		return show;
	}

	/**
	 * Returns true only when today's day number equals some start_days and today's enter count
	 * equals one of its counts. Example: start_days "2" with counts ["1","3"] shows on the first
	 * and third visits of day 2.
	 */
	private boolean processRegShow(RatingReview ratingPrompt, long day_count) {
		boolean show=true;
		System.out.println("PromptsRateUtility.processRegShow "+ratingPrompt+" "+day_count);
		if (ratingPrompt.prompt_occurence != null) {
			for (int i = 0; i < ratingPrompt.prompt_occurence.size(); i++) {

				Prompt_Occurence_Rateus moreCounts = ratingPrompt.prompt_occurence.get(i);

				if (day_count == Integer.parseInt(moreCounts.start_days)) {

					// The constructor has already incremented this count, so the first visit of a
					// day reads as 1.
					String[] enter_count_info = share.getEnter_count().split("#");

					int enter_count = 0;
					if (Integer.parseInt(enter_count_info[0]) == day_count) {
						enter_count = Integer.parseInt(enter_count_info[1]);
					}
					System.out.println("PromptsRateUtility.processRegShow "+moreCounts.counts.length);
					for (int j = 0; j < moreCounts.counts.length; j++) {
						System.out.println("PromptsRateUtility.processRegShow ====" + enter_count + "== "+ Integer.parseInt(moreCounts.counts[j]));
						int start_count = enter_count;

						if (start_count == Integer.parseInt(moreCounts.counts[j])) {
							return show;
						}
					}

				}
			}
		}
		return false;
	}

	/*
	 * Help function for calculating the days from installation time
	 */
	public static long getDaysDiff(Context mContext) {
		// Day 1 covers the first 24 hours after install. Example: 36 hours after install gives 1 +
		// 1 = 2. If the package lookup fails, installationDate stays 0 and the result counts days
		// from the epoch.
		final long currentDate = System.currentTimeMillis();
		long installationDate = 0;
		try {
			installationDate = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("==============CurentDateCheck>>>" + currentDate
				+ "=====installationDate" + installationDate);
		final long DIFF_IN_MSECS = currentDate - installationDate;
		final long DIFF_IN_DAYS = DIFF_IN_MSECS / (1000 * 60 * 60 * 24);
		return (DIFF_IN_DAYS + 1);
	}

	/*
	 * Counting the cycle based on difference between days and current cycle
	 * days
	 */
	public int getCycle() {
		int cycle = 0;
		long day_count = PromptsRateUtility.getDaysDiff(mContext);
		if ((day_count % retr_config.dont_show_days) == 0) {
			try {
				cycle = (int) (day_count / retr_config.dont_show_days);
			} catch (Exception e) {
			}
		} else {
			try {
				cycle = (int) (day_count / retr_config.dont_show_days) + 1;
			} catch (Exception e) {
			}
		}
		return cycle;
	}

	/**
	 * Example with dont_show_days 7 and stored "1#3". On day 9, 1 * 7 < 9, so "2#1" is
	 * stored. On day 10, 2 * 7 >= 10, so the else branch stores "2#2". When dont_show_days is 0,
	 * nothing is stored.
	 */
	public void updateCycleCount(Context context) {
		long day_count = PromptsRateUtility.getDaysDiff(context);
		String[] cycle_regcount = share.getCycleCount().split("#");

		System.out.println("<<<checking PromptsUtility.updateCycleCount() "+ share.getCycleCount() + " -- day -- " + day_count);

		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		if (retr_config.dont_show_days != 0) {
			if (cycle_day * retr_config.dont_show_days < day_count) {
				cycle_day = (int) (day_count / retr_config.dont_show_days);

				System.out.println("<<<checking PromptsUtility.updateCycleCount() true cycle_day " + cycle_day);

				share.setCycleCount(getCycle() + "#" + 1);
			} else {
				System.out.println("<<<checking PromptsUtility.updateCycleCount() false " + cycle_day + "#" + reg_count);
				reg_count++;
				share.setCycleCount(getCycle() + "#" + reg_count);
			}
		}
	}

}
