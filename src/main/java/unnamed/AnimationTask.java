package unnamed;

import java.util.Vector;

/**
 * Task which handles animations
 */
final class AnimationTask implements Callback, Runnable {
    private int state;
    Runnable onFinish;

	/**
	 * The source node of the transition
	 */
    private Node source;

	/**
	 * The target node of the transition
	 */
    private Node target;
    private Page page;

	/**
	 * Indicates whether the task is finished or not
	 */
    private boolean done = false;

    private boolean started = false;

    private Motion motion;

	/** Duration of the transitions started on completion */
    int duration;

	/** When positive, the queue is not restarted on completion */
	int pending;

	/**
	 * The page's event queue
	 */
    private EventQueue queue;

	/**
	 * Transitions for the x, y, width and height of each node
	 */
    private Transition[][] matrix;

	/**
	 * Duration of the static animation
	 */
    private int timeout;
    private long startTime;

	/**
	 * Constructor used for static animations
	 * @param page  the page on which the animation should be rendered
	 * @param timeout  animation timeout
	 * @param matrix  transitions to apply
	 */
    public AnimationTask(Page page, int timeout, Transition[][] matrix) {
        this.startTime = System.currentTimeMillis();
        this.state = 2;
        this.timeout = timeout;
        this.page = page;
        this.matrix = matrix;
    }

	/**
	 * Constructor used for moving object animations
	 */
    public AnimationTask(Page page, Node source, Node target, Motion motion) {
        this.state = 1;
        this.motion = motion;
        this.target = target;
        this.source = source;
        this.page = page;
        this.queue = page.getQueue();
    }

    public final boolean step() {
    	boolean running;
    	
        switch(this.state) {
	        default:
	            if(!this.started) {
	                this.motion.init(this.source, this.target);
	                this.motion.begin();
	                this.started = true;
	                if(Page.getAnimations(this.page) == null) {
	                    Page.setAnimations(this.page, new Vector());
	                }
	
	                Page.getAnimations(this.page).addElement(this);
	            }
	
	            running = motion.advance();
	            if(!running) {
	                Page.getAnimations(this.page).removeElement(this);
	                complete();
	            }
	
	            return running;
	        case 2:
	        	// static animation
	        	
	        	// set up nodes according to the transitions
	            int nodeCount = page.getNodeCount();
	            for(int index = 0; index < nodeCount; ++index) {
	                Node animatedNode = page.getNode(index);
	                if(animatedNode != null) {
	                    animatedNode.setX(this.matrix[0][index].getValue());
	                    animatedNode.setY(this.matrix[1][index].getValue());
	                    animatedNode.setWidth(this.matrix[2][index].getValue());
	                    animatedNode.setHeight(this.matrix[3][index].getValue());
	                }
	            }

	            this.page.repaint();
	            
	            // check for timeout
	            if(System.currentTimeMillis() - startTime >= timeout) {
	                Page.setBusy(true);
	                EventQueue eventQueue = page.getQueue();
	                eventQueue.release(this);
	                eventQueue.start();
	                synchronized(this) {
	                    done = true;
	                    notify();
	                }
	            }
	
	            return false;
        }
    }

    public final void complete() {
    	// remove animation from event queue
        queue.remove(this);
        
        // detach target node
        target.setPage(null);

        // finalize transformation
        page.finishAnimation(source, target, duration > 0 || pending > 0);
        
        // finalize movement
        motion.end();
        
        if(Page.getAnimations(page).size() == 0) {   
        	// all simultaneous animations are finished
            if(this.duration >= 0) {
                if(this.duration > 0) {   
                	// start a transition for the moving node
                	
                	// start the width and height transitions
                    Node node = this.source;
                    Transition widthTransition = Transition.createLinear(node.getWidth(), node.getTargetWidth(), this.duration);
                    Transition heightTransition = Transition.createLinear(node.getHeight(), node.getTargetHeight(), this.duration);
                    
                    widthTransition.start();
                    heightTransition.start();

                    // re-set size to current values
                    node.setSize(new Size(node.getWidth(), node.getHeight()));
                    
                    // start the move task
                    node.getQueue().enqueue(new MoveTask(node, widthTransition, heightTransition));
                    node.getQueue().start();
                } else if(pending <= 0) {
                	// nothing pending: restart the queue
                    queue.start();
                }
            }
        }

        synchronized(this) {
            done = true;
            notify();
        }
        if(onFinish != null) {
            onFinish.run();
        }
    }

    public final void onEvent(Event event) {
        motion.handleEvent(event);
    }

    public final void run() {
    	for(;;) {
       		if(done) {
       			break;
       		}
       		
            try {
               	synchronized(this) {
            		this.wait(50L);
            	}
            } catch (InterruptedException e) {
            	e.printStackTrace();
            }
         }
    }

}
