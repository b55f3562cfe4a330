package com.pelrerel.glasses.phone.ui.ai.viewmodel;

import static com.pelrerel.glasses.phone.ui.ai.viewmodel.AiViewModelStreamTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrerel.glasses.phone.common.AcountManager;
import com.pelrerel.glasses.phone.entity.BaseResponse;
import com.pelrerel.glasses.phone.entity.Expert;
import com.pelrerel.glasses.phone.entity.RegisterExpert;
import com.pelrerel.glasses.phone.network.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Experts against the AI stand-in: register a custom one, see it in my experts, remove it. */
@RunWith(RobolectricTestRunner.class)
public class ExpertViewModelStoreTest {
    private ExpertViewModel model;
    private final List<BaseResponse> results = new ArrayList<>();
    private final List<List<Expert>> lists = new ArrayList<>();

    @Before
    public void signIn() {
        ServerStandIn server = ServerStandIn.start();
        AcountManager.getInstance().setUser(server.signIn(server.registerUser("+86", "13800000000", "secret1")));
        model = new ExpertViewModel();
        model.getResultLiveData().observeForever(results::add);
        model.getExpertsLiveData().observeForever(r -> lists.add(r.experts));
    }

    private List<String> myExperts() {
        int before = lists.size();
        model.loadMyExperts();
        waitFor("my experts", () -> lists.size() > before);
        List<String> names = new ArrayList<>();
        for (Expert e : lists.get(lists.size() - 1)) {
            names.add(e.names.get(0));
        }
        return names;
    }

    @Test
    public void registeredExpertIsMineUntilRemoved() {
        RegisterExpert ex = new RegisterExpert();
        ex.expert_id = "0123456789abcdef0123456789abcdef";
        ex.user_id = AcountManager.getInstance().getUserId();
        ex.expert_source = "openai";
        ex.expert_name = "Gardener";
        ex.capability = "Knows plants";
        ex.samples = new String[]{"When to water?"};
        model.registerExpert(ex);
        waitFor("registered", () -> results.size() == 1);
        assertEquals(0, results.get(0).code);
        assertTrue(myExperts().contains("Gardener"));

        model.removeExpert(ex.expert_id);
        waitFor("removed", () -> results.size() == 2);
        assertEquals(0, results.get(1).code);
        assertTrue(!myExperts().contains("Gardener"));

        // Removing it again is refused by the server, and the screen is told so.
        model.removeExpert(ex.expert_id);
        waitFor("refused", () -> results.size() == 3);
        assertEquals(1002, results.get(2).code);
    }
}
