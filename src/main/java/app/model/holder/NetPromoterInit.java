/*
 * Constructing one reads the static NetPromoterPromptJob.prompt into a local; the class has no
 * fields.
 */
package app.model.holder;

import com.android.vivino.jsonModels.NetPromoterPrompt;

import app.jobs.NetPromoterPromptJob;

public class NetPromoterInit {
    public NetPromoterInit() {
        NetPromoterPrompt prompt = NetPromoterPromptJob.prompt;
    }
}
