// Stand-in for AndEngine's Box2D PhysicsWorld: wraps a real Box2D World; each update steps it and puts the connected shapes on their bodies.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	private final int mVelocityIterations, mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The world is stepped by the full time passed, as in AndEngine, but AndEngine first runs
		// any runnables posted to the world, and this stub has no such queue.
		this.step(pSecondsElapsed);
	}

	protected void step(final float pSeconds) {
		this.mWorld.step(pSeconds, this.mVelocityIterations, this.mPositionIterations);
		for (final PhysicsConnector connector : this.mPhysicsConnectors) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}

	public void setContinuousPhysics(final boolean pContinuousPhysics) { this.mWorld.setContinuousPhysics(pContinuousPhysics); }
	public void setContactListener(final ContactListener pContactListener) { this.mWorld.setContactListener(pContactListener); }
	public Body createBody(final BodyDef pBodyDef) { return this.mWorld.createBody(pBodyDef); }
	public void destroyBody(final Body pBody) { this.mWorld.destroyBody(pBody); }
	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectors.add(pPhysicsConnector); }
	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) { this.mPhysicsConnectors.remove(pPhysicsConnector); }
	public void clearPhysicsConnectors() { this.mPhysicsConnectors.clear(); }
	public void clearForces() { this.mWorld.clearForces(); }
	public void dispose() { this.mWorld.dispose(); }
}
