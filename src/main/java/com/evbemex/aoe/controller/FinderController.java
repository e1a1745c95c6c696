/*
 * Gives screens the AOEFinder injected through @Bean as AOEFinderImpl; getFinder returns that
 * injected object.
 */
package com.evbemex.aoe.controller;

import com.evbemex.aoe.finder.AOEFinder;
import com.evbemex.aoe.finder.Impl.AOEFinderImpl;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 数据请求入口：getFinder返回AOEFinder，结果回调的type由各请求方法自带
 */
@EBean
public class FinderController {
    @Bean(AOEFinderImpl.class)
    AOEFinder aoeFinder;

    public AOEFinder getFinder(int finderType) {
        return aoeFinder;
    }
}
