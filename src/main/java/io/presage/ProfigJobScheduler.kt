/*
 * Wraps the system JobScheduler so callers can queue or drop a single ProfigJobService run under
 * one fixed job id. Scheduling again with that id replaces any pending job, and cancelJob removes
 * it.
 */
package io.presage

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import io.presage.common.profig.schedule.ProfigJobService

/**
 * Schedules [ProfigJobService] through the system [JobScheduler].
 */
class ProfigJobScheduler(private val context: Context) : JobScheduling {

    private val jobScheduler = context.getSystemService(
            Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    override fun cancelJob() {
        jobScheduler.cancel(JOB_ID)

    }

    override fun scheduleJob(latency: Long) {
        val componentName = ComponentName(context, ProfigJobService::class.java)
        val builder = JobInfo.Builder(JOB_ID, componentName)
        builder.run {
            // With a latency of 10000 ms, the job may start after 10 s and has its override
            // deadline at 12 s.
            setMinimumLatency(latency)
            // Allow the job to run up to 20% later than the requested latency
            setOverrideDeadline((latency * 1.2).toLong())

            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            setRequiresCharging(false)
            setRequiresDeviceIdle(false)
        }

        jobScheduler.schedule(builder.build())

    }

    companion object {
        /**
         * Used by both scheduleJob and cancelJob, so cancelling targets the job that was
         * scheduled.
         */
        const val JOB_ID = 475439765
    }
}
