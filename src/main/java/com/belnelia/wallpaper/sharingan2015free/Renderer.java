/*
 * Draws an animated eye for a live wallpaper: a textured sphere spins around Y behind a stack of
 * six planes, and one plane shows one of seventeen eye textures. onSurfaceCreated reads the
 * preferences and builds enablelist, the enabled eye indices. Each frame, onDrawFrame rescales the
 * spin durations and, every TS frames, calls changeMode. changeMode calls nextE after the chosen
 * number of seconds, or on a tap when the switching type is 0. nextE picks the next eye, in order
 * or at random, and addDRing shows two extra ring planes only for eye index 12.
 */
package com.belnelia.wallpaper.sharingan2015free;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.Object3D;
import rajawali.animation.Animation3D;
import rajawali.animation.Animation3D.RepeatMode;
import rajawali.animation.ColorAnimation3D;
import rajawali.animation.RotateAnimation3D;
import rajawali.animation.ScaleAnimation3D;
import rajawali.animation.TranslateAnimation3D;
import rajawali.lights.PointLight;
import rajawali.materials.Material;
import rajawali.materials.methods.DiffuseMethod;
import rajawali.materials.methods.SpecularMethod;
import rajawali.materials.textures.ATexture.TextureException;
import rajawali.materials.textures.AlphaMapTexture;
import rajawali.materials.textures.NormalMapTexture;
import rajawali.materials.textures.Texture;
import rajawali.math.vector.Vector3;
import rajawali.primitives.Plane;
import rajawali.primitives.Sphere;
import rajawali.renderer.RajawaliRenderer;
import rajawali.util.RajLog;

/**
 * Renders a rotating eye built from stacked textured planes in front of a rotating background sphere.
 * The eye texture is switched by time or by touch, depending on the preferences.
 */
public class Renderer extends RajawaliRenderer {
	
    /**
     * Package that getIdentifier searches when initScene looks up the eye drawables e2_1 to e2_17
     * by name.
     */
    private static final String DEF_PACKAGE = "com.belnelia.wallpaper.sharingan2015free";
    /**
     * mTextures and materialEs hold one entry per eye: slot i is drawable e2_(i+1), and the
     * preference keys e2_1 to e2_17 use the same numbering.
     */
    private static final int NUM_TEXTURES = 17;
	private Texture[] mTextures;
	
    private Material materialEBG;
    private Material materialEL;
    private Material[] materialEs;
    private Material materialET;
    private Material materialEP1;
    private Material materialEP2;
    private Material materialE;
	private Plane planeEBG;
	private Plane planeEL;
	/**
	 * planeE carries the current eye, and planeEP1 and planeEP2 are the ring planes shown only
	 * with eye index 12.
	 */
	private Plane planeE;
	private Plane planeET;
	private Plane planeEP1;
	private Plane planeEP2;
	
	private int mFrameCount;//frame 計數，每 TS frame 檢查一次切換
    private Object3D mSphere;//背景幕
    /**
     * anim spins the eye, anim2 spins planeEL, anim4 and anim5 spin the rings and animbg spins the
     * sphere; anim3 is the eye's latest pop-in.
     */
    Animation3D anim3,anim,anim2,anim4,anim5,animCamera,animbg;
    // The rings' last pop-ins, unregistered when the rings pop in again.
    Animation3D animEP1,animEP2;
    private long lastSwitchTime;//根據目前時間來  確認。。動畫切換用
    private long checkTime;//根據目前時間來  確認。。動畫切換用
    /**
     * TS is how many frames pass between switch checks; at 30 fps that is about once per second.
     */
    private int nowShN,prefSwitchType,prefFps,prefRotationSpeed,prefBackground,TS=30;
    /**
     * needChange is set by a touch and cleared by changeMode; singleNeedChange asks the next frame
     * to call nextE once.
     */
    private boolean prefRandomSwitch,needChange=false,singleNeedChange=false;//！！  perference 改變用
    private SharedPreferences mPrefs;
    /**
     * Zero-based indices into materialEs of the enabled eyes, in ascending order; nowShN indexes
     * this array, not materialEs.
     */
    Integer[] enablelist;//enable e2_的list
    private Boolean[] prefSharingan;
    
	
	public Renderer(Context context) {
		super(context);
    	// Same file name that Service passes to its WallpaperEngine.
    	mPrefs = context.getSharedPreferences("rajawalisharedprefs", Context.MODE_PRIVATE);//perference 抓
	}
 
    public void initScene() {
    	
    	
    	// Starts the switch timer, so the first timed switch comes prefSwitchType seconds after
    	// the scene is built.
    	lastSwitchTime=System.currentTimeMillis();
        getCurrentCamera().setFarPlane(1000);
	       
        mSphere = new Sphere(25, 8, 8);
        Material sphereMaterial = new Material();
        try {
        	sphereMaterial.addTexture(new Texture("skySphere", R.drawable.bg8));
        	sphereMaterial.setColorInfluence(0);
        } catch (TextureException e) {
        	e.printStackTrace();
        }
        mSphere.setMaterial(sphereMaterial);
        // The camera at (0, 0, -2) sits inside this radius-25 sphere, so the inner faces must be
        // drawn.
        mSphere.setDoubleSided(true);
        addChild(mSphere);
	        
    	//背景球 旋轉
 		animbg = new RotateAnimation3D(Vector3.Axis.Y, 359);
 		animbg.setTransformable3D(mSphere);//xyz轉
 		// Starting value only; onDrawFrame resets it every frame from prefBackground.
 		animbg.setDuration(12*1000);//12秒
 		animbg.setRepeatMode(RepeatMode.INFINITE);
 		registerAnimation(animbg);
 		animbg.play();
 		
        PointLight light = new PointLight();
        light.setPower(1f);//1f 亮度
        light.setPosition(-0.17, 0.17, 2.0f);
        
        // The light moves back and forth between pos1 and pos2, taking one second each way.
        Vector3 pos1 = new Vector3(-0.3, -0.5, 2.0f);
        Vector3 pos2 = new Vector3(-0.6, -0.5, 3.0f);
        Animation3D animLight = new TranslateAnimation3D(pos1, pos2);//pos1 to pos2
        animLight.setDuration(1000);
        animLight.setRepeatMode(RepeatMode.REVERSE_INFINITE);//pong
        animLight.setTransformable3D(light);//燈光附在light
        registerAnimation(animLight);
        animLight.play();
        // Before the first entry: the nextE that ends this method goes on to the first enabled eye,
        // or to any of them at random.
        nowShN=-1;//初始 為 sharingan

        
        getCurrentScene().addLight(light);//rajawali 原始   涵式 ： lights addLight
        getCurrentCamera().setPosition(0, 0, -2);//camera 
        getCurrentCamera().setLookAt(0, 0, 0);
		Vector3 posS = new Vector3(0, 0.0, -2);
		Vector3 posE = new Vector3(-30, 20, -30);
		animCamera = new TranslateAnimation3D(posS, posE);// from posS to posE
		animCamera.setTransformable3D(getCurrentCamera());
		animCamera.setInterpolator(new LinearInterpolator());// default is smooth Interpolate
		animCamera.setDuration(4000*2);
		animCamera.setRepeatMode(RepeatMode.REVERSE_INFINITE);
		registerAnimation(animCamera);
		
		
        try {
        	//初始化
            planeEBG = new Plane(1f,1f,1,1);//width height segments 
            planeEL = new Plane(1f,1f,1,1);//width height segments 
            planeE = new Plane(1f,1f,1,1);//width height segments 
            planeET = new Plane(1f,1f,1,1);//width height segments 
            planeEP1 = new Plane(1f,1f,1,1);//width height segments 
            planeEP2 = new Plane(1f,1f,1,1);//width height segments 
            
            // Created only when null; the loop below refills every slot either way.
            if (mTextures == null)
            	mTextures = new Texture[NUM_TEXTURES];
            
            if (materialEs == null)
            	materialEs = new Material[NUM_TEXTURES];
            
        	int i = 1;
        	mFrameCount=0;

				  // Drawables are numbered from 1, so slot i-1 gets e2_i; for example, i = 13
				  // fills materialEs[12], the eye that has rings.
				  for (i=1;i<NUM_TEXTURES+1;i++)
				  {
				     mTextures[i-1] = new Texture("bm"+i,
				        mContext.getResources().getIdentifier(
				           "e2_"+ i, "drawable", DEF_PACKAGE));
				     
				     materialEs[i-1]= new Material();
				     materialEs[i-1].addTexture(mTextures[i-1]);
				     materialEs[i-1].setColorInfluence(0);//shader-color作不見…要用texture
				     mMaterialManager.addMaterial(materialEs[i-1]);
				  }
				  
			  
          	materialEBG = new Material();
          try {
        	  // Alpha map at half influence over solid red; colorAnim later pulses this colour
        	  // between two reds.
        	  AlphaMapTexture texture = new AlphaMapTexture("camdenTown", R.drawable.e_bga);
            texture.setInfluence(.5f);
            materialEBG.addTexture(texture);
            materialEBG.setColor(0xffff0000);
          } catch (TextureException e) {
           e.printStackTrace();
          }
          // Full colour influence, unlike the eye materials set to 0, so the colour itself shows.
          materialEBG.setColorInfluence(1f);
          
          
          // Ring textures e2_13_1 and e2_13_2 belong to eye index 12 and show only when addDRing
          // gets 12.
          materialEP1=new Material();
          materialEP1.addTexture(new Texture("bm13_1", R.drawable.e2_13_1));
          materialEP1.setColorInfluence(0);
          materialEP2=new Material();
          materialEP2.addTexture(new Texture("bm13_2", R.drawable.e2_13_2));
          materialEP2.setColorInfluence(0);
    	   
          
          materialE = new Material();
          materialE.setColor(0xFF00FF00);
          materialE.setColorInfluence(0);
          
          materialEL = new Material();
          materialEL.addTexture(new Texture("e1", R.drawable.e1));
          // Colour map plus normal map, lit with Lambert diffuse and red Phong specular; this is
          // the only material with lighting enabled.
          materialEL.addTexture(new NormalMapTexture("e1_b", R.drawable.e1_b3));
          materialEL.setColor(0xFF00FF00);
          materialEL.setColorInfluence(0);
          materialEL.setDiffuseMethod(new DiffuseMethod.Lambert());
          materialEL.setSpecularMethod(new SpecularMethod.Phong(0xffff0000,150));
          materialEL.enableLighting(true);
          
          materialET = new Material();
          materialET.addTexture(new Texture("e3", R.drawable.e3));
          materialET.setColor(0xFF00FF00);
          materialET.setColorInfluence(0);

          
          
          // Depths with the camera at z = -2: EBG at 0 is farthest, EL at -0.1 is nearest, and ET
          // at -0.03 lies just in front of the eye and rings at -0.02.
          planeEBG.setPosition(0, 0, 0);
          planeEBG.setDoubleSided(true);
          planeEBG.setMaterial(materialEBG);
          
          planeEL.setPosition(0, 0, -0.1f);
          planeEL.setTransparent(true);
          planeEL.setMaterial(materialEL);
          
          planeE.setPosition(0, 0, -0.02f);
          planeE.setTransparent(true);
          planeE.setMaterial(materialEs[0]);//一開始 第一個texture
          
          planeEP1.setPosition(0, 0, -0.02f);
          planeEP1.setTransparent(true);
          planeEP1.setMaterial(materialEP1);
          planeEP2.setPosition(0, 0, -0.02f);
          planeEP2.setTransparent(true);
          planeEP2.setMaterial(materialEP2);
          
          planeET.setPosition(0, 0, -0.03f);
          planeET.setTransparent(true);
          planeET.setMaterial(materialET);
          planeET.setDoubleSided(true);
          
          	addChild(planeEBG);
 			addChild(planeEL);
 			addChild(planeE);
 			addChild(planeEP1);
 			addChild(planeEP2);
 			addChild(planeET);
          
 			// The rings start hidden; addDRing, reached through nextE below, shows them when eye
 			// index 12 is chosen.
 			planeEP1.setVisible(false);
 			planeEP2.setVisible(false);
 			
          Animation3D colorAnim = new ColorAnimation3D(0xFFFF1F1F, 0xFFCC0000);//before color  and after color
          colorAnim.setTransformable3D(planeEBG);
          colorAnim.setDuration(2000);//2秒
          colorAnim.setRepeatMode(RepeatMode.REVERSE_INFINITE);
          registerAnimation(colorAnim);
          colorAnim.play();

 			
      		//眼睛轉
     		anim = new RotateAnimation3D(Vector3.Axis.Z, 359);
     		anim.setTransformable3D(planeE);//xyz轉
     		// Base durations; the first frame replaces them with multiples of prefRotationSpeed.
     		anim.setDuration(2*1000);//2秒
     		anim.setRepeatMode(RepeatMode.INFINITE);
     		registerAnimation(anim);
     		anim.play();
     		
     		
      		anim4 = new RotateAnimation3D(Vector3.Axis.Z, 359);
     		anim4.setTransformable3D(planeEP1);
     		anim4.setDuration(2*1000);
     		anim4.setRepeatMode(RepeatMode.INFINITE);
     		registerAnimation(anim4);
     		anim4.play();

      		anim5 = new RotateAnimation3D(Vector3.Axis.Z, 359);
     		anim5.setTransformable3D(planeEP2);
     		anim5.setDuration(2*1000);
     		anim5.setRepeatMode(RepeatMode.INFINITE);
     		registerAnimation(anim5);
     		anim5.play();
     		
 			// The negative angle turns planeEL the opposite way to the eye and the rings.
 			anim2 = new RotateAnimation3D(Vector3.Axis.Z, -359);
 			anim2.setTransformable3D(planeEL);// xyz之中的某一個
 			anim2.setDuration(12 * 1000);// second
 			anim2.setRepeatMode(RepeatMode.INFINITE);
 			registerAnimation(anim2);
 			anim2.play();
 			
 			
      		// Picks and shows the first eye; this reads enablelist, so onSurfaceCreated must
      		// already have filled it.
      		nextE();//第一次 評估要不要要放 dring
             
 			
        }
        catch (TextureException e) {
        	e.printStackTrace();
        }
    }
  
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	super.onSurfaceCreated(gl, config);
    	
    	prefSharingan = new Boolean[NUM_TEXTURES];
    	// The first pass only counts enabled eyes so that enablelist gets its exact size; the
    	// second pass fills it.
    	int enableN=0;
    	for(int i=0;i<NUM_TEXTURES;i++){
    		// Eyes e2_1 to e2_3 default to on and the rest to off, so with no saved choices
    		// enablelist is {0, 1, 2}.
    		if(i<3){
    			prefSharingan[i] = mPrefs.getBoolean("e2_"+(i+1), true);
    			if(mPrefs.getBoolean("e2_"+(i+1), true)){
    				enableN++;
    			}
    		}
    		else{
    			prefSharingan[i] = mPrefs.getBoolean("e2_"+(i+1), false);
    			if(mPrefs.getBoolean("e2_"+(i+1), false)){
    				enableN++;
    			}
    		}
    	}
    	
    	
    	enablelist= new Integer[enableN];
    	int lc=0;
    	for(int i=0;i<NUM_TEXTURES;i++){
    		if(i<3){
    			prefSharingan[i] = mPrefs.getBoolean("e2_"+(i+1), true);
    			if(mPrefs.getBoolean("e2_"+(i+1), true)){
    				enablelist[lc]=i;
    				lc++;
    			}
    		}
    		else{
    			prefSharingan[i] = mPrefs.getBoolean("e2_"+(i+1), false);
    			if(mPrefs.getBoolean("e2_"+(i+1), false)){
    				enablelist[lc]=i;
    				lc++;
    			}
    		}
    	}
    	
    	// With one eye, nextE sets it without any pop-in, so this flag makes the next frame apply
    	// it once.
    	if(enablelist.length==1){
    		singleNeedChange=true;
    		RajLog.i("singleNeedChange");
    	}
            
    	prefFps = Integer.parseInt(mPrefs.getString("fps", "30"));
    	setFrameRate(prefFps);
    	
        prefRandomSwitch = mPrefs.getBoolean("randomSwitching", true);
        // Seconds between timed switches; 0 selects tap switching in changeMode.
        prefSwitchType = Integer.parseInt(mPrefs.getString("switchingType", "30"));
        prefRotationSpeed = Integer.parseInt(mPrefs.getString("rotationSpeed", "12"));
        prefBackground= Integer.parseInt(mPrefs.getString("background", "12"));
    }
    
    public void onSurfaceDestroyed() {
    	super.onSurfaceDestroyed();
    }
   
    public void onDrawFrame(GL10 glUnused) { //--------------main render function-------------------
    	super.onDrawFrame(glUnused);
    	

    	
    	// Reapplied every frame; with the default speed 12, the eye turns once per 24 s, planeEL
    	// per 144 s and the rings per 30 s and 18 s.
    	anim.setDuration(prefRotationSpeed*2000);
    	anim2.setDuration(prefRotationSpeed*12*1000);
    	anim4.setDuration(prefRotationSpeed*2500);
    	anim5.setDuration(prefRotationSpeed*1500);
    	// With the default 12, the sphere takes 144 s per turn.
    	animbg.setDuration(prefBackground*12*1000);
    	
  	  mFrameCount++;//每frame++
  	  // changeMode runs only every TS frames, so a timed switch can come up to TS frames late.
  	  if (mFrameCount % TS == 0)
  		  changeMode();//確認動畫切換  是否需要
  	  
  	  if(singleNeedChange){
  		singleNeedChange=false;
  		nextE();
  	  }
    }
    
    public void changeMode(){

    		checkTime=System.currentTimeMillis();
    			
    		
    		if(prefSwitchType!=0){//純時間 動畫切換	
		    		// Elapsed time is cut down to whole seconds; with 30, 29999 ms gives 29 and
		    		// waits, while 30000 ms gives 30 and switches.
		    		if(((checkTime-lastSwitchTime)/1000)>=prefSwitchType){//秒數 
		    			lastSwitchTime=System.currentTimeMillis();
		    			nextE();
		    		}
    		}
	    	else if(prefSwitchType==0){
	    		// Tap mode: a tap within 500 ms of the last switch is dropped.
	    		if(checkTime-lastSwitchTime>=500){
	            	if(needChange){
	            		
			    			lastSwitchTime=System.currentTimeMillis();
			    			nextE();
	            		
	            	}
	    		}
	            // Cleared whether or not a switch happened, so a dropped tap is not acted on at a
	            // later check.
	            needChange=false;
	    	}
    }
    
    public void nextE(){
    	
    	
	    	

	    	if(enablelist.length>1){
	    		// The previous pop-in is done with; dropping it keeps the animation list from growing.
	    		if(anim3!=null)
	    			unregisterAnimation(anim3);
	        	// Pops the eye in from a tenth of its size over 150 ms.
	        	anim3 = new ScaleAnimation3D (new Vector3(0.1f,0.1f,1),new Vector3(1,1,1));//before , after
	            anim3.setInterpolator(new LinearInterpolator ());
	            anim3.setDuration(150);
	    		anim3.setRepeatMode(RepeatMode.NONE);
	    		anim3.setTransformable3D(planeE);
	    		registerAnimation(anim3);
	    		anim3.play();
	    		
	        	
		    	if(prefRandomSwitch){
		        	int newSh;
		    		// Draws again until the index differs from the current one; this ends because
		    		// at least two eyes are enabled, and the first call accepts any index because
		    		// nowShN starts at -1.
		    		do{
		    			newSh = (int)(Math.random()*enablelist.length);
		    		}
		    		while(newSh==nowShN);
		        	nowShN=newSh;
		        	
		        	addDRing(enablelist[nowShN]);
		        	planeE.setMaterial(materialEs[enablelist[nowShN]]);
		    	}
		    	else{
		    		// In order, wrapping around: from -1 the first call shows index 0; with {0, 1,
		    		// 2, 12}, nowShN 3 becomes 4 % 4 = 0.
		    		nowShN++;
		    		nowShN=nowShN%enablelist.length;
		    		
		    		addDRing(enablelist[nowShN]);
		    		planeE.setMaterial(materialEs[enablelist[nowShN]]);
		    	}
	    	}
	    	else if(enablelist.length==1){
	    		planeE.setMaterial(materialEs[enablelist[0]]);
	    		
	    		addDRing(enablelist[0]);
	    	}
	    	else{
	    		// No eye is enabled, so this falls back to index 12, the ringed eye e2_13.
	    		planeE.setMaterial(materialEs[12]);
	    		
	    		addDRing(12);
	    	}

    }
    
    public void addDRing(int SNum){
    	if(SNum==12){
    		planeEP1.setVisible(true);
    		planeEP2.setVisible(true);

    		// The rings pop in with the eye, except when exactly one eye is enabled, where nextE
    		// also skips the eye's pop-in.
    		if(enablelist.length!=1){
    			// Both ring animations are always replaced together, so checking animEP1 covers
    			// animEP2.
    			if(animEP1!=null){
    				unregisterAnimation(animEP1);
    				unregisterAnimation(animEP2);
    			}
	        	animEP1 = new ScaleAnimation3D (new Vector3(0.1f,0.1f,1),new Vector3(1,1,1));
	            animEP1.setInterpolator(new LinearInterpolator());
	            animEP1.setDuration(150);
	            animEP1.setRepeatMode(RepeatMode.NONE);
	    		animEP1.setTransformable3D(planeEP1);
	    		registerAnimation(animEP1);
	    		animEP1.play();
	  
	    		animEP2 = new ScaleAnimation3D (new Vector3(0.1f,0.1f,1),new Vector3(1,1,1));
	            animEP2.setInterpolator(new LinearInterpolator());
	            animEP2.setDuration(150);
	            animEP2.setRepeatMode(RepeatMode.NONE);
	            animEP2.setTransformable3D(planeEP2);
	    		registerAnimation(animEP2);
	    		animEP2.play();
    		}
    	}
    	else{
    		if(planeEP1.isVisible()){
    			planeEP1.setVisible(false);
    		}
    		if(planeEP2.isVisible()){
    			planeEP2.setVisible(false);
    		}
    	}

    }

    
    @Override
    public void onTouchEvent(MotionEvent event)
    {
	        switch (event.getAction())
	        {
	                case MotionEvent.ACTION_DOWN:
	                	// Checks at once, so in tap mode the eye changes on touch-down instead of
	                	// at the next TS-frame check.
	                	needChange=true;
	                	changeMode();
	                        break;
	                case MotionEvent.ACTION_UP:
	                        break;
	                case MotionEvent.ACTION_MOVE:
	                	
	                        break;
	        }
    }
}
