/*
 * An abstract base with no body of its own. It combines every interface a fragment injector must
 * fulfil: Hilt's FragmentEntryPoint and GeneratedComponent, DispatchCallback, EventDetailCallback,
 * UpdateListener, TimelineFragment_GeneratedInjector, and a long list of short-named interfaces.
 * Each method those interfaces declare becomes a duty of the concrete subclass. FragmentInjector
 * meets them with inject bodies or empty overrides. Adding an interface here forces every concrete
 * subclass to implement its methods before it compiles.
 */
package app.di;

import app.callbacks.DispatchCallback;

import app.observers.EventDetailCallback;

import participants.d0_2;

import ranking.n0_2;
import ranking.y_2;

import nu.veldezo.event_core.feature.timeline.TimelineFragment_GeneratedInjector;

import app.observer.UpdateListener;

public abstract class InjectorBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,

        td.b_2,
        ud.f_2,
        ud.j_2,
        ud.l_2,
        vd.b_2,
        xd.f_2,
        yd.b_2,
        zd.d_2,
        be.d_2,
        EventDetailCallback,
        de.i_2,
        ee.g_2,
        ge.g_2,
        he.g_2,
        le.f_2,
        me.o_2,
        oe.d_2,
        qe.b_2,
        se.a_2,
        te.c_2,
        ve.i_2,
        we.d_2,
        xe.d_2,
        ye.g_2,

        participants.k_2,

        d0_2,

        cf.c_2,
        df.a_2,
        df.j_2,
        df.m_2,
        df.u_2,
        ef.b_2,
        ff.a_2,
        ff.b_2,
        ff.i_2,
        ff.m_2,
        ff.q_2,
        ff.s_2,
        gf.d_2,
        if_.c_2,
        kf.c_2,
        lf.d_2,
        mf.e_2,

        ranking.d_2,
        y_2,
        n0_2,
        of.f_2,
        rf.e_2,
        sf.n_2,
        tf.d_2,
        uf.a_2,
        vf.d_2,
        wf.a_2,
        xf.d_2,
        yf.b_2,
        zf.d_2,
        ag.c_2,
        bg.b_2,
        cg.d_2,
        DispatchCallback,
        eg.c_2,
        fg.d_2,
        gg.a_2,

        UpdateListener,
        ig.a_2,
        kg.h_2,
        lg.c_2,

        lg.i_2,
        ng.i_2,
        og.a_2,

        TimelineFragment_GeneratedInjector,
        tg.k_2,
        ug.d0_2,
        vg.f_2 {

}
