package com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Project data for a user. userId is passed in explicitly to mergeProjects and isSpaceOwner.
 */
public interface UserDataService {
    public Object isLoggedIn(Continuation<? super Boolean> continuation);

    public Object clearUserData(Continuation<? super Unit> continuation);

    /**
     * Takes the user's project list and userId and yields a merged List<Project>.
     */
    public Object mergeProjects(List<Project> userProjects, String userId , Continuation<? super List<Project>> continuation);
    public Object observeProjects(Continuation<? super Flow<? extends List<Project>>> continuation);

    public Object isSpaceOwner(long spaceCreateTime, String userId, Continuation<? super Boolean> continuation);
}
